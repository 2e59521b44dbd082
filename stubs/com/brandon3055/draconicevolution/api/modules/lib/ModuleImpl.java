// Stand-in for Draconic Evolution's ModuleImpl: a module built from a type, a tech level and a data factory.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;

import java.util.function.Function;

public class ModuleImpl<T extends ModuleData<T>> implements Module<T> {
    private final ModuleType<T> type;
    private final TechLevel techLevel;
    private final Function<Module<T>, T> dataFactory;
    private T data;
    private int maxInstall = -2;

    public ModuleImpl(ModuleType<T> type, TechLevel techLevel, Function<Module<T>, T> dataFactory) {
        this.type = type;
        this.techLevel = techLevel;
        this.dataFactory = dataFactory;
    }

    public ModuleImpl<T> setMaxInstall(int maxInstall) {
        this.maxInstall = maxInstall;
        return this;
    }

    public ModuleType<T> getType() {
        return type;
    }

    public TechLevel getModuleTechLevel() {
        return techLevel;
    }

    public T getData() {
        if (data == null) data = dataFactory.apply(this);
        return data;
    }

    public int maxInstallable() {
        return maxInstall == -2 ? type.getMaxInstallable() : maxInstall;
    }

    @Override
    public String toString() {
        return techLevel + "_" + type.getName();
    }
}

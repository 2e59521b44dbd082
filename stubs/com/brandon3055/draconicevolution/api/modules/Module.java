// Stand-in for Draconic Evolution's Module: a registered module of a type and tech level, with its data.
package com.brandon3055.draconicevolution.api.modules;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;

public interface Module<T extends ModuleData<T>> {
    ModuleType<T> getType();

    TechLevel getModuleTechLevel();

    T getData();

    default int maxInstallable() {
        return getType().getMaxInstallable();
    }

    default ModuleEntity<T> createEntity() {
        return getType().createEntity(this);
    }
}

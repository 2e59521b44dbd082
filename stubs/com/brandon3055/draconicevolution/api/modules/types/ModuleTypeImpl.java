// Stand-in for Draconic Evolution's ModuleTypeImpl: a plain module type.
package com.brandon3055.draconicevolution.api.modules.types;

import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Function;

public class ModuleTypeImpl<T extends ModuleData<T>> implements ModuleType<T> {
    private final String name;
    private final int width;
    private final int height;
    private final Set<ModuleCategory> categories = EnumSet.noneOf(ModuleCategory.class);
    private int maxInstallable = -1;
    private Function<Module<T>, ModuleEntity<T>> entityFactory = ModuleEntity::new;

    public ModuleTypeImpl(String name, int width, int height, ModuleCategory... categories) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.categories.addAll(Set.of(categories));
    }

    public ModuleTypeImpl<T> setMaxInstallable(int maxInstallable) {
        this.maxInstallable = maxInstallable;
        return this;
    }

    public ModuleTypeImpl<T> setEntityFactory(Function<Module<T>, ModuleEntity<T>> entityFactory) {
        this.entityFactory = entityFactory;
        return this;
    }

    public String getName() {
        return name;
    }

    public int getDefaultWidth() {
        return width;
    }

    public int getDefaultHeight() {
        return height;
    }

    public int getMaxInstallable() {
        return maxInstallable;
    }

    public Set<ModuleCategory> getCategories() {
        return categories;
    }

    public ModuleEntity<T> createEntity(Module<T> module) {
        return entityFactory.apply(module);
    }

    @Override
    public String toString() {
        return name;
    }
}

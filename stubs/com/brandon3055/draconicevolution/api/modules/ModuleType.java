// Stand-in for Draconic Evolution's ModuleType: a kind of module (name, size, categories, install limit).
package com.brandon3055.draconicevolution.api.modules;

import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;

import java.util.Set;

public interface ModuleType<T extends ModuleData<T>> {
    String getName();

    int getDefaultWidth();

    int getDefaultHeight();

    int getMaxInstallable();

    Set<ModuleCategory> getCategories();

    ModuleEntity<T> createEntity(Module<T> module);
}

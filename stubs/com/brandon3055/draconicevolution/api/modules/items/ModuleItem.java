// Stand-in for Draconic Evolution's ModuleItem: the item form of a module.
package com.brandon3055.draconicevolution.api.modules.items;

import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class ModuleItem<T extends ModuleData<T>> extends Item {
    private final Supplier<Module<T>> module;

    public ModuleItem(Supplier<Module<T>> module) {
        // This stub gives every module item default Item.Properties, while the real ModuleItem
        // takes its properties from its caller.
        super(new Item.Properties());
        this.module = module;
    }

    public Module<T> getModule() {
        return module.get();
    }
}

// Stand-in for Draconic Evolution's IFusionInjector: a fusion injector holding one ingredient.
package com.brandon3055.draconicevolution.api.crafting;

import com.brandon3055.brandonscore.api.TechLevel;

import net.minecraft.world.item.ItemStack;

public interface IFusionInjector {
    ItemStack getInjectorStack();

    void setInjectorStack(ItemStack stack);

    TechLevel getInjectorTier();
}

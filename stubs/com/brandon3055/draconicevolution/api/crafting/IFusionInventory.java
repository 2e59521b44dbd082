// Stand-in for Draconic Evolution's IFusionInventory: the fusion core's catalyst and its injectors.
package com.brandon3055.draconicevolution.api.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public interface IFusionInventory extends RecipeInput {
    ItemStack getCatalystStack();

    List<IFusionInjector> getInjectors();
}

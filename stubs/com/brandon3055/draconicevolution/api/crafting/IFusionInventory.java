// Stand-in for Draconic Evolution's IFusionInventory: the fusion core's catalyst and its injectors.
package com.brandon3055.draconicevolution.api.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public interface IFusionInventory extends RecipeInput {
    ItemStack getCatalystStack();

    List<IFusionInjector> getInjectors();

    default ItemStack getItem(int index) {
        return index == 0 ? getCatalystStack() : getInjectors().get(index - 1).getInjectorStack();
    }

    default int size() {
        return getInjectors().size() + 1;
    }
}

/*
 * Declares the retrodraconic deferred register for recipe types; it currently has no entries.
 */
package com.alritor.retrodraconic.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "retrodraconic");
}

/*
 * Registers the serializer for the retro upgrade recipe under the retrodraconic namespace;
 * SERIALIZERS has to be attached to the mod event bus before the supplier can resolve.
 */
package com.alritor.retrodraconic.init;

import com.alritor.retrodraconic.recipe.RetroUpgradeRecipe;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "retrodraconic");

    public static final Supplier<RecipeSerializer<RetroUpgradeRecipe>> RETRO_UPGRADE =
            SERIALIZERS.register("retro_upgrade", RetroUpgradeRecipe.Serializer::new);
}

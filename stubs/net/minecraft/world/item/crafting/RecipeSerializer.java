// Stand-in for Minecraft's RecipeSerializer: a recipe's JSON codec and network codec.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
    MapCodec<T> codec();
}

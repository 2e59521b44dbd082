// Stand-in for Minecraft's RecipeInput: the stacks a recipe looks at.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}

// Stand-in for Minecraft's RecipeManager: the smelting recipes that the game's data holds, looked up by their input.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<RecipeHolder<SmeltingRecipe>> smelting = new ArrayList<>();

    public void replaceRecipes(Iterable<RecipeHolder<SmeltingRecipe>> recipes) {
        smelting.clear();
        recipes.forEach(smelting::add);
    }

    /**
     * Ignores type, unlike Minecraft, which filters by it.
     */
    public Optional<RecipeHolder<SmeltingRecipe>> getRecipeFor(RecipeType<SmeltingRecipe> type, SingleRecipeInput input, Level level) {
        return smelting.stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }
}

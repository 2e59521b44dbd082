// Stand-in for Draconic Evolution's IFusionRecipe: a fusion recipe and its default start check.
package com.brandon3055.draconicevolution.api.crafting;

import com.brandon3055.brandonscore.api.TechLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public interface IFusionRecipe extends Recipe<IFusionInventory> {
    Ingredient getCatalyst();

    List<? extends IFusionIngredient> fusionIngredients();

    TechLevel getRecipeTier();

    long getEnergyCost();

    // Mixin target (HEAD): catalyst, each ingredient against a distinct injector, injector tiers.
    default boolean canStartCraft(IFusionInventory inventory, Level level, @Nullable Consumer<Component> userStatus) {
        String problem = null;
        List<IFusionInjector> free = new ArrayList<>();
        for (IFusionInjector injector : inventory.getInjectors()) {
            if (!injector.getInjectorStack().isEmpty()) free.add(injector);
        }
        if (!getCatalyst().test(inventory.getCatalystStack())) problem = "no_catalyst";
        for (IFusionIngredient ingredient : fusionIngredients()) {
            IFusionInjector match = free.stream().filter(i -> ingredient.get().test(i.getInjectorStack())).findFirst().orElse(null);
            if (match == null) {
                if (problem == null) problem = "missing_ingredients";
                continue;
            }
            free.remove(match);
            if (match.getInjectorTier().index < getRecipeTier().index && problem == null) problem = "injector_tier_low";
        }
        if (problem == null && !free.isEmpty()) problem = "extra_ingredients";
        if (userStatus != null) {
            userStatus.accept(problem == null
                    ? Component.translatable("fusion_status.draconicevolution.ready").withStyle(ChatFormatting.GREEN)
                    : Component.translatable("fusion_status.draconicevolution." + problem).withStyle(ChatFormatting.RED));
        }
        return problem == null;
    }

    interface IFusionIngredient {
        Ingredient get();
    }
}

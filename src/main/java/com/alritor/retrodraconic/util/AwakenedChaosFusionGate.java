/*
 * Decides whether a Fusion Crafting recipe counts as an Awakened/Chaotic tier step and, if so,
 * whether the injectors around the core qualify. Recognition uses three signals. The first is a
 * RetroUpgradeRecipe's targetLevel of 5 or more. The second is a result item in the
 * "retrodraconic" namespace whose path has an awakened_chaotic prefix. For recipe holders, the
 * third is the recipe id's file name. canUseInjectors combines recognition with the injector check
 * and can report a red translated status message when it refuses. No state is kept.
 */
package com.alritor.retrodraconic.util;

import com.brandon3055.draconicevolution.api.crafting.IFusionInjector;
import com.brandon3055.draconicevolution.api.crafting.IFusionInventory;
import com.brandon3055.draconicevolution.api.crafting.IFusionRecipe;
import com.alritor.retrodraconic.init.ModBlocks;
import com.alritor.retrodraconic.recipe.RetroUpgradeRecipe;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Shares the Fusion Crafting rule for Awakened and Chaotic upgrade steps.
 */
public final class AwakenedChaosFusionGate {
    public static final int JEI_TIER_COLOR = 0xD936FF;

    private AwakenedChaosFusionGate() {
    }

    /**
     * Returns true when the recipe is not gated or the injectors qualify. Example: a targetLevel 5
     * upgrade surrounded by ordinary injectors holding items fails, so userStatus, if non-null,
     * receives the red message and false is returned.
     */
    public static boolean canUseInjectors(
            IFusionRecipe recipe,
            IFusionInventory inventory,
            Level level,
            @Nullable Consumer<Component> userStatus
    ) {
        if (!isAwakenedChaosRecipe(recipe, level) || usesAwakenedChaosInjectors(inventory)) {
            return true;
        }

        if (userStatus != null) {
            userStatus.accept(Component.translatable("fusion_status.retrodraconic.awakened_chaos_injectors_required")
                    .withStyle(ChatFormatting.RED));
        }
        return false;
    }

    /**
     * Nests the awakened_chaotic name as the argument of the fusion_craft tier translation key.
     */
    public static Component getAwakenedChaosTierLabel() {
        return Component.translatable(
                "gui.retrodraconic.fusion_craft.tier",
                Component.translatable("gui.retrodraconic.fusion_craft.awakened_chaotic")
        );
    }

    /**
     * Recognizes Awakened or Chaotic Fusion steps by upgrade level or by result item.
     */
    public static boolean isAwakenedChaosRecipe(IFusionRecipe recipe, @Nullable Level level) {
        if (isAwakenedChaosUpgrade(recipe)) {
            return true;
        }

        // A RetroUpgradeRecipe below level 5 is decided here and never reaches the result-item
        // check, so its result item cannot promote it.
        if (recipe instanceof RetroUpgradeRecipe) {
            return false;
        }

        // Without a level there is no registry access to resolve the result, so non-upgrade
        // recipes count as ungated.
        return level != null && isAwakenedChaosResult(recipe.getResultItem(level.registryAccess()));
    }

    /**
     * Variant for recipe holders that falls back to the recipe id.
     */
    public static boolean isAwakenedChaosRecipe(
            RecipeHolder<IFusionRecipe> recipe,
            @Nullable HolderLookup.Provider provider
    ) {
        IFusionRecipe value = recipe.value();
        // As in the Level variant, upgrade recipes are decided by targetLevel alone; the id
        // fallback only applies to other recipe types.
        if (value instanceof RetroUpgradeRecipe retroRecipe) {
            return retroRecipe.targetLevel >= 5;
        }

        if (provider != null && isAwakenedChaosResult(value.getResultItem(provider))) {
            return true;
        }

        // Reached when no provider is given or the result does not match, so the one-argument
        // overload relies on the id alone for non-upgrade recipes.
        return isAwakenedChaosRecipeId(recipe.id());
    }

    public static boolean isAwakenedChaosRecipe(RecipeHolder<IFusionRecipe> recipe) {
        return isAwakenedChaosRecipe(recipe, null);
    }

    private static boolean isAwakenedChaosUpgrade(IFusionRecipe recipe) {
        return recipe instanceof RetroUpgradeRecipe retroRecipe && retroRecipe.targetLevel >= 5;
    }

    /**
     * An empty result stack returns false before any registry lookup.
     */
    private static boolean isAwakenedChaosResult(ItemStack result) {
        if (result.isEmpty()) {
            return false;
        }

        ResourceLocation id = BuiltInRegistries.ITEM.getKey(result.getItem());
        return "retrodraconic".equals(id.getNamespace()) && isAwakenedChaosPath(id.getPath());
    }

    /**
     * Recognizes custom recipe ids directly.
     */
    public static boolean isAwakenedChaosRecipeId(ResourceLocation id) {
        if (!"retrodraconic".equals(id.getNamespace())) {
            return false;
        }

        // Null means the file name carries no usable tier suffix. A non-null value is final even
        // when false, so "awakened_chaotic_sword_3" returns false without reaching the path check.
        Boolean upgradeTier = getAwakenedChaosUpgradeRecipeTier(id.getPath());
        if (upgradeTier != null) {
            return upgradeTier;
        }

        return isAwakenedChaosPath(id.getPath());
    }

    /**
     * Identifies the upgrade level from the numeric suffix of the recipe file name.
     */
    @Nullable
    private static Boolean getAwakenedChaosUpgradeRecipeTier(String path) {
        // Keeps the segment after the last slash; with no slash, lastIndexOf gives -1 and the
        // whole path is kept.
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        if (!fileName.startsWith("awakened_chaotic_") && !fileName.startsWith("item_awakened_chaotic_")) {
            return null;
        }

        // Example: "item_awakened_chaotic_upgrade_5" splits at the last underscore, parses 5 and
        // yields true; "awakened_chaotic_sword" has a non-numeric suffix, so parsing fails and
        // null is returned.
        int separator = fileName.lastIndexOf('_');
        // A name ending in an underscore, such as the bare prefix, leaves nothing to parse.
        if (separator < 0 || separator == fileName.length() - 1) {
            return null;
        }

        try {
            int targetLevel = Integer.parseInt(fileName.substring(separator + 1));
            return targetLevel >= 5;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static boolean isAwakenedChaosPath(String path) {
        // The injector block's id starts with the same prefix, so it is excluded first; otherwise
        // a recipe producing that injector would itself be gated.
        if (path.endsWith("awakened_chaotic_crafting_injector")) {
            return false;
        }

        return path.startsWith("awakened_chaotic_")
                || path.startsWith("item_awakened_chaotic_")
                || path.contains("/awakened_chaotic_")
                || path.contains("/item_awakened_chaotic_");
    }

    /**
     * Injectors with an empty stack are ignored. The result is true only when at least one
     * injector holds an item and every such injector is the awakened chaotic block, so a setup
     * with no loaded injectors is refused.
     */
    private static boolean usesAwakenedChaosInjectors(IFusionInventory inventory) {
        boolean hasActiveInjectors = false;
        for (IFusionInjector injector : inventory.getInjectors()) {
            if (injector.getInjectorStack().isEmpty()) {
                continue;
            }

            hasActiveInjectors = true;
            if (!isAwakenedChaosInjector(injector)) {
                return false;
            }
        }

        return hasActiveInjectors;
    }

    private static boolean isAwakenedChaosInjector(IFusionInjector injector) {
        // Injectors that are not block entities can never qualify.
        return injector instanceof BlockEntity blockEntity
                && blockEntity.getBlockState().is(ModBlocks.AWAKENED_CHAOTIC_CRAFTING_INJECTOR.get());
    }
}

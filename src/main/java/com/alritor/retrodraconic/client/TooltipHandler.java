/*
 * Client-side tooltip handling for items implementing IModularItem. Lines whose text contains
 * certain English or Russian phrases are dropped from the tooltip. Then either a hold-Shift hint
 * is appended, or, while Shift is held, an upgrades heading followed by the lines from
 * UpgradeDisplayHandler.getUpgradeLines. The private helpers turn an absolute upgrade step count
 * into a tier plus a step within that tier, and render it as one coloured line. getMinLevel picks
 * the starting tier, isSingleStep forces one step per tier, and getMultiStepMax sets how many
 * steps each tier holds.
 */
package com.alritor.retrodraconic.client;

import com.brandon3055.draconicevolution.items.equipment.IModularItem;

import java.util.List;
import java.util.ListIterator;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Dist.CLIENT limits registration to the client, where Screen and tooltip rendering exist.
 */
@EventBusSubscriber(modid = "retrodraconic", value = Dist.CLIENT)
public class TooltipHandler {

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // We only care about modular items
        if (!(stack.getItem() instanceof IModularItem)) return;

        // Remove energy module and invalid lines from the tooltip
        ListIterator<Component> it = event.getToolTip().listIterator();
        while (it.hasNext()) {
            // getString flattens the component to its resolved text, so matching is a
            // case-sensitive substring test on the displayed language.
            String line = it.next().getString();
            if (line.contains("energy module") || line.contains("Энергетический модуль")
             || line.contains("Invalid")       || line.contains("Недействительный")) {
                // Removing through the iterator keeps the traversal valid while the list shrinks.
                it.remove();
            }
        }

        // Show extended info only when Shift is held
        if (!Screen.hasShiftDown()) {
            // The empty literal acts as a blank spacer line before the hint.
            event.getToolTip().add(Component.literal(""));
            event.getToolTip().add(Component.translatable("tooltip.retrodraconic.hold_shift").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }

        // Tier progression label
        event.getToolTip().add(Component.literal(""));
        event.getToolTip().add(Component.translatable("tooltip.retrodraconic.upgrades").withStyle(ChatFormatting.GOLD));

        event.getToolTip().addAll(UpgradeDisplayHandler.getUpgradeLines(stack));
    }

    /**
     * The type is lowercased before lookup, while getMinLevel's switch compares the string exactly
     * as passed.
     */
    private static boolean isSingleStep(String type) {
        // Upgrades with only one step per tier
        return List.of("aoe", "tree_harvest", "mining_stability", "junk_filter",
            "ender_collection", "proj_grav_comp", "auto_fire", "proj_anti_immune",
            "shield_control", "flight", "undying", "step_assist",
            "aqua_adapt", "night_vision", "auto_feed").contains(type.toLowerCase());
    }

    /**
     * Every named type starts at tier 2 except proj_anti_immune at 3; anything else starts at 1.
     */
    private static int getMinLevel(String type) {
        return switch (type) {
            case "energy_link",
                 "mining_stability", "tree_harvest", "junk_filter", "ender_collection",
                 "proj_damage", "proj_velocity", "proj_accuracy", "proj_penetration", "proj_grav_comp", "auto_fire",
                 "shield_capacity", "large_shield_capacity", "shield_recovery" -> 2;
            
            case "flight",
                 "shield_control", "undying" -> 2;
                 
            case "step_assist",
                 "aqua_adapt", "night_vision" -> 2;

            case "proj_anti_immune" -> 3;
            default -> 1;
        };
    }

    /**
     * Tiers above 4, or below 1, hold a single step.
     */
    private static int getMultiStepMax(int tier) {
        return switch (tier) {
            case 1 -> 3;
            case 2, 3 -> 4;
            case 4 -> 5;
            default -> 1;
        };
    }

    private static void addUpgrade(ItemTooltipEvent event, String translationKey, int absoluteStep, String typeKey) {
        // A zero or negative step count adds no line.
        if (absoluteStep <= 0) return;
        
        boolean singleStep = isSingleStep(typeKey);
        int minTier = getMinLevel(typeKey);

        int tier = minTier;
        int stepInTier = absoluteStep;
        int maxInTier = singleStep ? 1 : getMultiStepMax(tier);

        // maxInTier is never below 1, so the loop ends. Example: proj_damage with step 6 starts at
        // tier 2 with capacity 4, so 6 becomes step 2 at tier 3, shown as draconic (2/4). flight
        // with step 2 starts at tier 2 with capacity 1, so it moves to tier 3.
        while (stepInTier > maxInTier) {
            stepInTier -= maxInTier;
            tier++;
            maxInTier = singleStep ? 1 : getMultiStepMax(tier);
        }

        MutableComponent tierText = getLevelText(tier);
        // Single-step upgrades show only the tier name, without a fraction.
        if (!singleStep) {
            tierText.append(Component.literal(" (" + stepInTier + "/" + maxInTier + ")"));
        }

        ChatFormatting color = switch (tier) {
            case 1 -> ChatFormatting.AQUA;         // Basic
            case 2 -> ChatFormatting.LIGHT_PURPLE; // Wyvern
            case 3 -> ChatFormatting.GOLD;         // Draconic
            case 4 -> ChatFormatting.RED;          // Chaotic
            default -> ChatFormatting.GRAY;
        };

        event.getToolTip().add(
            Component.translatable(translationKey)
                .withStyle(ChatFormatting.BLUE)
                .append(Component.literal(": ").withStyle(ChatFormatting.GRAY))
                .append(tierText.withStyle(color))
        );
    }

    private static MutableComponent getLevelText(int tier) {
        if (tier == 1) return Component.translatable("tooltip.retrodraconic.level.basic");
        if (tier == 2) return Component.translatable("tooltip.retrodraconic.level.wyvern");
        if (tier == 3) return Component.translatable("tooltip.retrodraconic.level.draconic");
        // Every tier from 4 up shares the chaotic label. Because addUpgrade's tier starts at a
        // value of at least 1, the literal fallback only covers tiers below 1.
        if (tier >= 4) return Component.translatable("tooltip.retrodraconic.level.chaotic");
        return Component.literal("Level " + tier);
    }
}

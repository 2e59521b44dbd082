/*
 * Provides client-side tooltip and HUD text for modular items. On every tooltip event for a
 * modular item, it removes some lines from the tooltip list in place. Separately, getUpgradeLines,
 * which the upgrade HUD calls, reads each known upgrade level through RetroUpgradeHelper. It turns
 * every level above zero into a coloured name: tier line. Both paths only build or edit Component
 * lists and keep no state between calls.
 */
package com.alritor.retrodraconic.client;

import com.brandon3055.draconicevolution.items.equipment.IModularItem;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "retrodraconic", value = Dist.CLIENT)
public class UpgradeDisplayHandler {

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof IModularItem)) return;

        removeModernModuleNoise(event.getToolTip());
    }

    private static void removeModernModuleNoise(List<Component> tooltip) {
        // A ListIterator allows lines to be removed while walking the list, without index shifts
        // or concurrent-modification errors.
        ListIterator<Component> iterator = tooltip.listIterator();
        while (iterator.hasNext()) {
            Component comp = iterator.next();
            // Translatable lines are judged only by their key and then skipped, so the text test
            // below never applies to them.
            if (comp.getContents() instanceof TranslatableContents tc) {
                String key = tc.getKey();
                if (key.equals("modular_item.draconicevolution.requires_energy_press")
                        || key.equals("[Modular Item]")) {
                    iterator.remove();
                }
                continue;
            }

            // Other lines are matched on their lower-cased plain text; any line containing one of
            // the four substrings is dropped, whatever else it says.
            String text = comp.getString().toLowerCase();
            if (text.contains("energy module")
                    || text.contains("invalid")
                    || text.contains("недействительный")
                    || text.contains("энергетический модуль")) {
                iterator.remove();
            }
        }
    }

    /**
     * Checks 26 upgrade types in a fixed order that becomes the display order. Types at level 0
     * add nothing, so an item with no upgrades gets an empty list. The type key matches the
     * translation suffix except for step_assist, which reads hill_step.
     */
    public static List<Component> getUpgradeLines(ItemStack stack) {
        List<Component> lines = new ArrayList<>();

        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.energy", stack, "energy");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.aoe", stack, "aoe");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.speed", stack, "speed");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.damage", stack, "damage");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.proj_damage", stack, "proj_damage");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.proj_velocity", stack, "proj_velocity");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.proj_accuracy", stack, "proj_accuracy");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.proj_penetration", stack, "proj_penetration");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.proj_grav_comp", stack, "proj_grav_comp");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.proj_explosive", stack, "proj_explosive");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.auto_fire", stack, "auto_fire");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.proj_anti_immune", stack, "proj_anti_immune");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.shield_capacity", stack, "shield_capacity");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.large_shield_capacity", stack, "large_shield_capacity");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.shield_recovery", stack, "shield_recovery");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.flight", stack, "flight");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.undying", stack, "undying");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.jump", stack, "jump");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.step_assist", stack, "hill_step");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.aqua_adapt", stack, "aqua_adapt");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.night_vision", stack, "night_vision");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.auto_feed", stack, "auto_feed");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.tree_harvest", stack, "tree_harvest");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.mining_stability", stack, "mining_stability");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.junk_filter", stack, "junk_filter");
        addUpgradeLine(lines, "tooltip.retrodraconic.upgrade.ender_collection", stack, "ender_collection");

        return lines;
    }

    private static void addUpgradeLine(List<Component> lines, String translationKey, ItemStack stack, String typeKey) {
        // Levels at or below zero are left out. Levels 1 to 4 are aqua, light purple, gold and
        // red, and anything higher is gray; getLevelText names any level of 4 or more chaotic, so
        // level 5 shows a gray chaotic tier.
        int level = RetroUpgradeHelper.getUpgradeLevel(stack, typeKey);
        if (level <= 0) return;

        MutableComponent tierText = getLevelText(level);
        ChatFormatting color = switch (level) {
            case 1 -> ChatFormatting.AQUA;
            case 2 -> ChatFormatting.LIGHT_PURPLE;
            case 3 -> ChatFormatting.GOLD;
            case 4 -> ChatFormatting.RED;
            default -> ChatFormatting.GRAY;
        };

        lines.add(Component.translatable(translationKey).withStyle(ChatFormatting.BLUE)
                .append(Component.literal(": ").withStyle(ChatFormatting.GRAY))
                .append(tierText.withStyle(color)));
    }

    private static MutableComponent getLevelText(int tier) {
        if (tier == 1) return Component.translatable("tooltip.retrodraconic.level.basic");
        if (tier == 2) return Component.translatable("tooltip.retrodraconic.level.wyvern");
        if (tier == 3) return Component.translatable("tooltip.retrodraconic.level.draconic");
        if (tier >= 4) return Component.translatable("tooltip.retrodraconic.level.chaotic");
        return Component.literal("Level " + tier);
    }
}

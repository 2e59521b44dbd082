/*
 * Posts an ItemTooltipEvent for a draconic chestpiece with two upgrade levels, then checks the
 * lines left in the list. Without Shift, the three Draconic Evolution lines after the name become
 * a blank line and the hold-Shift hint. With Shift, they become a header and one line per upgrade.
 * For a chaos shard all four starting lines stay.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.util.RetroUpgradeHelper;
import com.brandon3055.draconicevolution.init.DEContent;
import host.ModLoader;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.Test;

// A modular item's tooltip drops DE's noise, asks for Shift, and with Shift lists its upgrade levels.
class TooltipTest {
    static final String SHIFT = "tooltip.retrodraconic.hold_shift", LEVEL = "tooltip.retrodraconic.upgrade.";

    @Test
    void modularTooltipShowsUpgradesOnShift() throws Exception {
        ModLoader.start();
        var stack = new ItemStack(DEContent.CHESTPIECE_DRACONIC.get());
        RetroUpgradeHelper.setUpgradeLevel(stack, "energy", 3);
        RetroUpgradeHelper.setUpgradeLevel(stack, "step_assist", 2);
        assertEquals(List.of("name", "", SHIFT), tooltip(stack, false));
        // Energy at level 3 shows as draconic and step_assist at level 2 as wyvern, in the order
        // the levels were set.
        assertEquals(List.of("name", "", "tooltip.retrodraconic.upgrades", LEVEL + "energy: tooltip.retrodraconic.level.draconic",
                LEVEL + "step_assist: tooltip.retrodraconic.level.wyvern"), tooltip(stack, true));
        // Only the size is checked: the four input lines come back with none added or removed.
        assertEquals(4, tooltip(new ItemStack(DEContent.CHAOS_SHARD.get()), true).size(), "other items' tooltips are left alone");
    }

    static List<String> tooltip(ItemStack stack, boolean shift) {
        // The mutable list starts with a name, the modular item tag, the energy press note and the
        // energy module note, which the handler may edit in place.
        List<Component> lines = new ArrayList<>(List.of(Component.literal("name"), Component.translatable("[Modular Item]"),
                Component.translatable("modular_item.draconicevolution.requires_energy_press"), Component.literal("Requires an energy module")));
        // shiftDown is static, so the finally block resets it even if posting throws, and later
        // tests never see Shift held.
        Screen.shiftDown = shift;
        try {
            NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        } finally {
            Screen.shiftDown = false;
        }
        // The expected strings are the bare translation keys, since getString is compared with the
        // raw keys.
        return lines.stream().map(Component::getString).toList();
    }
}

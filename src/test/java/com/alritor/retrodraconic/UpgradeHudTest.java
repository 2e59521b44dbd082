/*
 * Checks the upgrade HUD element that is registered under retro_upgrade_hud. With a pickaxe in the
 * off hand, it draws the item name, an upgrades header, the upgrade line and a settings section.
 * Its NBT round trip keeps show_settings and clamps scale. With a chaos shard held it draws
 * nothing. drawn ticks the element, renders it into a GuiRender and returns the strings that were
 * drawn.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import codechicken.lib.gui.modular.lib.GuiRender;
import com.alritor.retrodraconic.client.RetroHudElements;
import com.alritor.retrodraconic.client.RetroUpgradeHudElement;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;
import com.brandon3055.brandonscore.client.hud.HudManager;
import com.brandon3055.draconicevolution.init.DEContent;
import host.ModLoader;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

// BC's HUD shows the held modular item's name, upgrade levels and HUD settings; it hides otherwise.
class UpgradeHudTest {
    @Test
    void hudShowsHeldItemsUpgradesAndSettings() throws Exception {
        ModLoader.start();
        RetroUpgradeHudElement hud = RetroHudElements.RETRO_UPGRADE_HUD.get();
        assertSame(hud, Registry.byKey(HudManager.HUD_TYPE).get(StartTest.id("retro_upgrade_hud")));
        var pick = new ItemStack(DEContent.PICKAXE_DRACONIC.get());
        RetroUpgradeHelper.setUpgradeLevel(pick, "energy", 3);
        RetroUpgradeHelper.setUpgradeLevel(pick, "mining_depth", 3);
        // The player is put into the static client instance, so the finally block clears it and
        // later tests never see this player.
        LocalPlayer player = Minecraft.getInstance().player = new LocalPlayer(new ClientLevel(RegistryAccess.EMPTY));
        try {
            // The main hand stays empty, so every line below comes from the off-hand pickaxe.
            player.setItemSlot(EquipmentSlot.OFFHAND, pick);
            // Only energy gets an upgrade line, although mining_depth was also set to 3. Mining
            // depth appears under settings as the item property value 3.
            assertEquals(List.of("item.draconicevolution.draconic_pickaxe", "tooltip.retrodraconic.upgrades",
                    "tooltip.retrodraconic.upgrade.energy: tooltip.retrodraconic.level.draconic",
                    "hud.retrodraconic.retro_upgrade_hud.settings", "item_prop.draconicevolution.mining_depth: 3"), drawn(hud));
            CompoundTag tag = new CompoundTag(), back = new CompoundTag();
            hud.writeNBT(tag);
            // Settings are switched off and scale is set to 3, then the tag is read into a fresh
            // element so that hud stays unchanged.
            tag.putBoolean("show_settings", false);
            tag.putFloat("scale", 3F);
            var other = new RetroUpgradeHudElement();
            other.readNBT(tag);
            // With settings hidden, only the name, the header and the energy line are left.
            assertEquals(3, drawn(other).size(), "settings hidden");
            other.writeNBT(back);
            tag.putFloat("scale", 1.5F); // clamped
            // A scale of 3 is written back as 1.5, and all other keys that hud wrote survive
            // readNBT then writeNBT unchanged.
            assertEquals(tag, back);
            player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(DEContent.CHAOS_SHARD.get()));
            // A chaos shard in the off hand makes the element draw nothing.
            assertEquals(List.of(), drawn(hud));
        } finally {
            Minecraft.getInstance().player = null;
        }
    }

    static List<String> drawn(RetroUpgradeHudElement hud) {
        GuiRender render = new GuiRender();
        // A tick before each render lets the element pick up the off-hand change made between
        // calls.
        hud.tick(false);
        hud.render(render, 0, false);
        return render.strings;
    }
}

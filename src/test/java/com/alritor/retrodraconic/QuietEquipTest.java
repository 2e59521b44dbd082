/*
 * Wears items on a test player and counts its recorded equip sounds. The energy counter gives
 * every stack different data, so two equips of the same item differ only in that data component.
 * JUnit builds a new instance per test, so the player and the counter start fresh in each test.
 */
package com.alritor.retrodraconic;

import static com.alritor.retrodraconic.init.ModItems.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brandon3055.draconicevolution.init.ItemData;
import host.ModLoader;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

// Swapping worn modular armor for the same item with changed data makes no equip sound.
class QuietEquipTest {
    Player player = new Player(new Level(false, null));
    long energy;

    @Test
    void changedDataOnWornModularArmorIsQuiet() throws Exception {
        ModLoader.start();
        equip(FEET, WYVERN_BOOTS.get());
        equip(FEET, WYVERN_BOOTS.get());
        // The second pair of wyvern boots differs only in energy, so no sound plays; draconic
        // boots are a different item and do sound.
        assertEquals(1, player.equipSounds.size());
        equip(FEET, DRACONIC_BOOTS.get());
        assertEquals(2, player.equipSounds.size());
    }

    @Test
    void heldOrNonModularItemsStillSound() throws Exception {
        ModLoader.start();
        equip(MAINHAND, WYVERN_BOOTS.get());
        equip(MAINHAND, WYVERN_BOOTS.get());
        equip(HEAD, AWAKENED_CHAOS_INGOT.get());
        equip(HEAD, AWAKENED_CHAOS_INGOT.get());
        // The main hand is not an armor slot, and the ingot in the head slot is not modular armor,
        // so all four equips sound.
        assertEquals(4, player.equipSounds.size());
    }

    // Each equipped stack has new energy data.
    void equip(EquipmentSlot slot, Item item) {
        ItemStack stack = new ItemStack(item);
        // Pre-increment gives 1, 2, 3… per call, so no two stacks in a test carry equal energy.
        stack.set(ItemData.OP_STORAGE.get(), ++energy);
        player.setItemSlot(slot, stack);
    }
}

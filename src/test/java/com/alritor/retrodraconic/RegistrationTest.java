/*
 * Builds DE's creative tabs by posting BuildCreativeModeTabContentsEvent on the mod bus, then
 * checks that chosen mod items sit directly before or after given DE items. It also checks that
 * the wyvern staff leaves the items tab when its common config is off. A second test checks that,
 * after loading, DE's block-entity types accept the mod's crystal and injector blocks. They must
 * still accept DE's own crystal and reject the relay crystal. tab returns the event's entries as
 * items in order, and assertPair reads that order.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.*;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.init.DEModules;
import host.ModLoader;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import org.junit.jupiter.api.Test;

// The mod's entries beside their DE neighbours in DE's tabs; DE's block-entity types take the mod's blocks.
class RegistrationTest {
    @Test
    void entriesStandNextToTheirNeighbours() throws Throwable {
        ModLoader.start();
        assertPair(tab("blocks"), DEContent.ITEM_DRACONIC_IO_CRYSTAL.get(), ModBlocks.ITEM_CHAOTIC_IO_CRYSTAL.get());
        List<Item> items = tab("items");
        assertPair(items, ModItems.WYVERN_HELMET.get(), DEContent.CHESTPIECE_WYVERN.get());
        assertPair(items, DEContent.PICKAXE_CHAOTIC.get(), ModItems.AWAKENED_CHAOTIC_PICKAXE.get());
        assertPair(items, ModItems.WYVERN_STAFF.get(), DEContent.STAFF_DRACONIC.get());
        assertPair(tab("modules"), DEModules.ITEM_DRACONIC_AOE.get(), ModModules.ITEM_DRACONIC_MINING_DEPTH.get());
        // Configs.with runs the check with wyvernStaffEnabled set to false in the common config;
        // the tab is rebuilt inside, so it reflects the setting.
        Configs.with("common", "wyvernStaffEnabled", false, () -> assertFalse(tab("items").contains(ModItems.WYVERN_STAFF.get())));
    }

    @Test
    void commonSetupAddsTheModBlocksToDeTypes() throws Exception {
        ModLoader.start();
        assertTrue(DEContent.TILE_IO_CRYSTAL.get().isValid(ModBlocks.CHAOTIC_IO_CRYSTAL.get().defaultBlockState()));
        assertTrue(DEContent.TILE_WIRELESS_CRYSTAL.get().isValid(ModBlocks.CHAOTIC_WIRELESS_CRYSTAL.get().defaultBlockState()));
        assertTrue(DEContent.TILE_CRAFTING_INJECTOR.get().isValid(ModBlocks.AWAKENED_CHAOTIC_CRAFTING_INJECTOR.get().defaultBlockState()));
        // DE's own crystal stays valid, so the mod's blocks are added alongside DE's rather than
        // replacing them.
        assertTrue(DEContent.TILE_IO_CRYSTAL.get().isValid(DEContent.DRACONIC_IO_CRYSTAL.get().defaultBlockState()));
        assertFalse(DEContent.TILE_IO_CRYSTAL.get().isValid(ModBlocks.CHAOTIC_RELAY_CRYSTAL.get().defaultBlockState()));
    }

    static void assertPair(List<Item> tab, Item first, Item second) {
        // indexOf finds the first occurrence, and second must come right after it. A missing first
        // gives i = -1, and a first in last place fails i + 1 < size; the failure message names
        // both items.
        int i = tab.indexOf(first);
        assertTrue(i >= 0 && i + 1 < tab.size() && tab.get(i + 1) == second, first + ", " + second);
    }

    static List<Item> tab(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("draconicevolution", name);
        // Looks the tab up by id in the creative-tab registry; post returns the same event, whose
        // entries are then read in order.
        return ModLoader.modBus.post(new BuildCreativeModeTabContentsEvent(Registry.byKey(Registries.CREATIVE_MODE_TAB).get(id),
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, id))).getEntries().stream().map(ItemStack::getItem).toList();
    }

}

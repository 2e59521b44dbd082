/*
 * Exercises the core slot the mod adds to DE's draconium chest, the furnace changes driven by the
 * core's tier, and the guard that keeps sorting code out of utility slots. The core tests work on
 * the tile through DraconiumChestCoreAccess and on its menu through DraconiumChestMenuAccess. The
 * furnace test compares a chest with no core against one with an awakened core: energy used, ticks
 * to the first smelt, and total ingots. The guard test calls the slots through InventorySorter,
 * then reruns the calls with isolateDraconiumChestUtilitySlots off.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import codechicken.lib.gui.modular.lib.container.SlotGroup;
import com.alritor.retrodraconic.util.*;
import com.brandon3055.brandonscore.inventory.TileItemStackHandler;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.TileDraconiumChest;
import com.brandon3055.draconicevolution.inventory.DraconiumChestMenu;
import host.ModLoader;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.items.SlotItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import org.junit.jupiter.api.Test;

import static com.brandon3055.draconicevolution.init.DEContent.*;

// Chest core slot and tiers, applied to the chest's furnace; sorting guard on the chest's utility slots and on SlotItemHandler.
class DraconiumChestTest {
    /**
     * One player on a ServerLevel, shared by every menu and mayPickup call.
     */
    static final Player PLAYER = new Player(new ServerLevel(RegistryAccess.EMPTY));

    static TileDraconiumChest chest() {
        return new TileDraconiumChest(new BlockPos(0, 0, 0), DRACONIUM_CHEST.get().defaultBlockState());
    }

    static DraconiumChestMenu menu(TileDraconiumChest chest) {
        return new DraconiumChestMenu(MENU_DRACONIUM_CHEST.get(), 1, PLAYER.getInventory(), chest);
    }

    @Test
    void coreSlotTakesOnlyCoresAndGivesTheirTier() throws Exception {
        ModLoader.start();
        ItemStack wyvern = new ItemStack(CORE_WYVERN.get()), shard = new ItemStack(CHAOS_SHARD.get());
        TileDraconiumChest chest = chest();
        TileItemStackHandler core = ((DraconiumChestCoreAccess) chest).retrodraconic$getCoreInventory();
        assertEquals(1, core.getSlots());
        // A rejected shard comes back as the very same instance, as the remainder.
        assertSame(shard, core.insertItem(0, shard, false));
        SlotGroup group = ((DraconiumChestMenuAccess) menu(chest)).retrodraconic$getCoreSlotGroup();
        assertEquals(6, group.zone);
        assertFalse(group.getSlot(0).mayPlace(shard));
        assertTrue(group.getSlot(0).mayPlace(wyvern));
        chest.smeltingLogic.inputsChanged = false;
        // Of 2 wyvern cores, 1 comes back, so the slot holds one core.
        assertEquals(1, core.insertItem(0, wyvern.copyWithCount(2), false).getCount());
        assertTrue(chest.smeltingLogic.inputsChanged && group.getSlot(0).getItem().is(CORE_WYVERN.get()));
        // Index 0 stands for an empty slot. The array order has to match
        // DraconiumChestCoreTier.values(): empty, then draconium, wyvern, awakened, chaotic.
        Item[] cores = {null, CORE_DRACONIUM.get(), CORE_WYVERN.get(), CORE_AWAKENED.get(), CORE_CHAOTIC.get()};
        for (int i = 0; i < 5; i++) {
            core.setStackInSlot(0, i == 0 ? ItemStack.EMPTY : new ItemStack(cores[i]));
            assertEquals(DraconiumChestCoreTier.values()[i], ((DraconiumChestCoreAccess) chest).retrodraconic$getCoreTier());
        }
    }

    @Test
    void coreTierDrivesTheChestFurnace() throws Exception {
        ModLoader.start();
        ServerLevel level = new ServerLevel(RegistryAccess.EMPTY);
        // Iron ore to ingot is the only smelting recipe, so the furnace has nothing else to do.
        level.getRecipeManager().replaceRecipes(List.of(new RecipeHolder<>(ResourceLocation.withDefaultNamespace("iron_ingot_from_smelting_iron_ore"),
                new SmeltingRecipe(Ingredient.of(Items.IRON_ORE), new ItemStack(Items.IRON_INGOT)))));
        int[] ticks = new int[2];
        TileDraconiumChest chest = null;
        for (int c = 0; c < 2; c++) {
            chest = chest();
            chest.setLevel(level);
            ((DraconiumChestCoreAccess) chest).retrodraconic$getCoreInventory().setStackInSlot(0, c == 0 ? ItemStack.EMPTY : new ItemStack(CORE_AWAKENED.get()));
            chest.opStorage.setEnergyStored(1_000_000);
            chest.furnaceItems.setStackInSlot(0, new ItemStack(Items.IRON_ORE, 64));
            chest.tick(); // power 0.05: speed 0.05 x 4 x the tier's speed, energy = tier energy x speed
            assertEquals(c == 0 ? 1 : 96, 1_000_000 - chest.opStorage.getOPStored());
            // Counts ticks until the first ore leaves the 64-stack; ticks[c] includes the first
            // tick above.
            for (ticks[c] = 1; chest.furnaceItems.getStackInSlot(0).getCount() == 64; ticks[c]++) chest.tick();
            // With the awakened core, three ores are gone in the tick where the stack first drops;
            // without a core, one.
            assertEquals(c == 0 ? 63 : 61, chest.furnaceItems.getStackInSlot(0).getCount());
            long before = chest.opStorage.getOPStored();
            chest.tick(); // full power: speed 2 or 10, energy = tier energy x speed squared
            assertEquals(c == 0 ? 64 : 19_200, before - chest.opStorage.getOPStored());
        }
        // The awakened core reaches its first smelt in fewer ticks.
        assertTrue(ticks[1] < ticks[0], ticks[1] + " < " + ticks[0]);
        // Drains the input of the last chest built, the awakened one, refilling energy every tick
        // so power never stalls.
        while (!chest.furnaceItems.getStackInSlot(0).isEmpty()) {
            chest.opStorage.setEnergyStored(1_000_000);
            chest.tick();
        }
        int ingots = 0;
        for (int i = 0; i < chest.mainInventory.getSlots(); i++) ingots += chest.mainInventory.getStackInSlot(i).is(Items.IRON_INGOT) ? chest.mainInventory.getStackInSlot(i).getCount() : 0;
        // More than 64 ingots from 64 ores can only come from ore multiplication.
        assertTrue(ingots > 64, ingots + " ingots from 64 ores");
    }

    @Test
    void sortingCodeIsKeptOutOfUtilitySlots() throws Throwable {
        ModLoader.start();
        ItemStack core = new ItemStack(CORE_WYVERN.get());
        DraconiumChestMenu menu = menu(chest());
        for (SlotGroup group : List.of(menu.furnaceInputs, menu.capacitor, menu.craftIn, menu.craftOut,
                ((DraconiumChestMenuAccess) menu).retrodraconic$getCoreSlotGroup())) {
            Slot slot = group.getSlot(0);
            // Called through InventorySorter, these slots refuse; called directly on the next
            // line, they accept. So the guard depends on the caller, not on the item.
            assertFalse(InventorySorter.place(slot, core) || InventorySorter.pickup(slot));
            assertTrue(slot.mayPlace(core) && slot.mayPickup(PLAYER));
        }
        // The main chest slots are not guarded.
        assertTrue(InventorySorter.place(menu.chestInv.getSlot(0), core));
        SimpleContainer container = new SimpleContainer(1);
        // Over an InvWrapper, SlotItemHandler exposes the wrapped container itself.
        assertSame(container, new SlotItemHandler(new InvWrapper(container), 0, 0, 0).container);
        TileItemStackHandler handler = chest().capacitorInv;
        SlotItemHandler slot = new SlotItemHandler(handler, 0, 0, 0);
        // Over any other handler, the container writes through to the handler, as the next line
        // checks.
        slot.container.setItem(0, core);
        assertTrue(handler.getStackInSlot(0).is(CORE_WYVERN.get()));
        // protect applies the same guard to any SlotItemHandler, not only the chest's own slots.
        RetroSlotSortingGuard.protect(slot);
        assertFalse(InventorySorter.place(slot, core) || InventorySorter.pickup(slot));
        // With the setting off, both the protected slot and the chest's capacitor slot accept from
        // the sorter.
        Configs.with("addons", "isolateDraconiumChestUtilitySlots", false, () -> {
            assertTrue(InventorySorter.place(slot, core));
            assertTrue(InventorySorter.place(menu(chest()).capacitor.getSlot(0), core));
        });
    }

    // Sorting code as the guard sees it on the call stack.
    static class InventorySorter {
        static boolean place(Slot slot, ItemStack stack) { return slot.mayPlace(stack); }
        static boolean pickup(Slot slot) { return slot.mayPickup(PLAYER); }
    }
}

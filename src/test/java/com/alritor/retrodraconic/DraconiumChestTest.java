package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import codechicken.lib.gui.modular.lib.container.SlotGroup;
import com.alritor.retrodraconic.util.*;
import com.brandon3055.brandonscore.inventory.TileItemStackHandler;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.TileDraconiumChest;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.inventory.DraconiumChestMenu;
import host.ModLoader;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import org.junit.jupiter.api.Test;

// J26 chest core slot and tiers; J27 sorting guard on the chest's utility slots and on SlotItemHandler.
class DraconiumChestTest {
    static final Player PLAYER = new Player(new ServerLevel(RegistryAccess.EMPTY));

    static TileDraconiumChest chest() {
        return new TileDraconiumChest(new BlockPos(0, 0, 0), DEContent.DRACONIUM_CHEST.get().defaultBlockState());
    }

    static DraconiumChestMenu menu(TileDraconiumChest chest) {
        return new DraconiumChestMenu(DEContent.MENU_DRACONIUM_CHEST.get(), 1, PLAYER.getInventory(), chest);
    }

    @Test
    void coreSlotTakesOnlyCoresAndGivesTheirTier() throws Exception {
        ModLoader.start();
        TileDraconiumChest chest = chest();
        TileItemStackHandler core = ((DraconiumChestCoreAccess) chest).retrodraconic$getCoreInventory();
        assertEquals(1, core.getSlots());
        assertEquals(1, core.insertItem(0, new ItemStack(DEContent.CHAOS_SHARD.get()), false).getCount());
        SlotGroup group = ((DraconiumChestMenuAccess) menu(chest)).retrodraconic$getCoreSlotGroup();
        assertFalse(group.getSlot(0).mayPlace(new ItemStack(DEContent.CHAOS_SHARD.get())));
        assertTrue(group.getSlot(0).mayPlace(new ItemStack(DEContent.CORE_WYVERN.get())));
        assertEquals(6, group.zone);
        chest.smeltingLogic.inputsChanged = false;
        assertEquals(1, core.insertItem(0, new ItemStack(DEContent.CORE_WYVERN.get(), 2), false).getCount());
        assertTrue(chest.smeltingLogic.inputsChanged);
        assertSame(core.getStackInSlot(0), group.getSlot(0).getItem());
        var cores = List.of(DEContent.CORE_DRACONIUM, DEContent.CORE_WYVERN, DEContent.CORE_AWAKENED, DEContent.CORE_CHAOTIC);
        var tiers = List.of(DraconiumChestCoreTier.DRACONIUM, DraconiumChestCoreTier.WYVERN, DraconiumChestCoreTier.DRACONIC, DraconiumChestCoreTier.CHAOTIC);
        for (int i = 0; i < 4; i++) {
            core.setStackInSlot(0, new ItemStack(cores.get(i).get()));
            assertEquals(tiers.get(i), ((DraconiumChestCoreAccess) chest).retrodraconic$getCoreTier());
        }
        core.setStackInSlot(0, ItemStack.EMPTY);
        assertEquals(DraconiumChestCoreTier.NONE, ((DraconiumChestCoreAccess) chest).retrodraconic$getCoreTier());
    }

    @Test
    void sortingCodeIsKeptOutOfUtilitySlots() throws Throwable {
        ModLoader.start();
        DraconiumChestMenu menu = menu(chest());
        ItemStack core = new ItemStack(DEContent.CORE_WYVERN.get());
        for (SlotGroup group : List.of(menu.furnaceInputs, menu.capacitor, menu.craftIn, menu.craftOut,
                ((DraconiumChestMenuAccess) menu).retrodraconic$getCoreSlotGroup())) {
            Slot slot = group.getSlot(0);
            assertTrue(((SortingProtectedSlot) slot).retrodraconic$isProtectedFromSorting());
            assertFalse(InventorySorter.place(slot, core) || InventorySorter.pickup(slot));
            assertTrue(slot.mayPlace(core) && slot.mayPickup(PLAYER));
        }
        assertTrue(InventorySorter.place(menu.chestInv.getSlot(0), core));
        SimpleContainer container = new SimpleContainer(1);
        assertSame(container, new SlotItemHandler(new InvWrapper(container), 0, 0, 0).container);
        TileItemStackHandler handler = chest().capacitorInv;
        SlotItemHandler slot = new SlotItemHandler(handler, 0, 0, 0);
        slot.container.setItem(0, core);
        assertTrue(handler.getStackInSlot(0).is(core.getItem()));
        RetroSlotSortingGuard.protect(slot);
        assertFalse(InventorySorter.place(slot, core) || InventorySorter.pickup(slot));
        assertTrue(slot.mayPickup(PLAYER));
        CreativeTabTest.withConfig("addons", "isolateDraconiumChestUtilitySlots", false, () -> {
            assertTrue(InventorySorter.place(slot, core));
            assertFalse(((SortingProtectedSlot) menu(chest()).capacitor.getSlot(0)).retrodraconic$isProtectedFromSorting());
        });
    }

    // Sorting code as the guard sees it on the call stack.
    static class InventorySorter {
        static boolean place(Slot slot, ItemStack stack) { return slot.mayPlace(stack); }
        static boolean pickup(Slot slot) { return slot.mayPickup(PLAYER); }
    }
}

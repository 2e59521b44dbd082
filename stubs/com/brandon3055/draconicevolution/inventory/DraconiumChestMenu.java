// Stand-in for Draconic Evolution's DraconiumChestMenu (inventory): the draconium chest's slots.
package com.brandon3055.draconicevolution.inventory;

import codechicken.lib.gui.modular.lib.container.SlotGroup;
import codechicken.lib.inventory.container.modular.ModularSlot;
import com.brandon3055.brandonscore.inventory.TileItemStackHandler;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.TileDraconiumChest;
import com.brandon3055.draconicevolution.init.DEContent;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * Adds the chest's slot groups after the parent's player slots: all main inventory slots, five
 * furnace inputs, one capacitor slot, crafting slots 0–8 as input and slot 9 as output. The client
 * constructor finds the tile at the block position it reads from the buffer.
 */
public class DraconiumChestMenu extends DETileMenu<TileDraconiumChest> {
    public final SlotGroup chestInv = createSlotGroup(1, 0);
    public final SlotGroup furnaceInputs = createSlotGroup(2, 0);
    public final SlotGroup capacitor = createSlotGroup(3, 0);
    public final SlotGroup craftIn = createSlotGroup(4, 0);
    public final SlotGroup craftOut = createSlotGroup(5, 0);

    /** Client side: reads the chest position and delegates to the main constructor. */
    public DraconiumChestMenu(int windowId, Inventory playerInv, RegistryFriendlyByteBuf extraData) {
        this(DEContent.MENU_DRACONIUM_CHEST.get(), windowId, playerInv, getClientTile(playerInv, extraData));
    }

    // DraconiumChestMenuMixin injects at this constructor's RETURN.
    public DraconiumChestMenu(MenuType<?> menuType, int windowId, Inventory playerInv, TileDraconiumChest tile) {
        super(menuType, windowId, playerInv, tile);
        addAll(chestInv, tile.mainInventory, 0, tile.mainInventory.getSlots());
        addAll(furnaceInputs, tile.furnaceItems, 0, 5);
        addAll(capacitor, tile.capacitorInv, 0, 1);
        addAll(craftIn, tile.craftingItems, 0, 9);
        addAll(craftOut, tile.craftingItems, 9, 10);
    }

    private static void addAll(SlotGroup group, TileItemStackHandler handler, int from, int to) {
        for (int i = from; i < to; i++) group.addSlot(new ModularSlot(handler, i));
    }

    protected static TileDraconiumChest getClientTile(Inventory playerInv, FriendlyByteBuf extraData) {
        return (TileDraconiumChest) playerInv.player.level().getBlockEntity(extraData.readBlockPos());
    }
}

// Stand-in for Draconic Evolution's DETileMenu (inventory): a tile's menu with the player's slots.
package com.brandon3055.draconicevolution.inventory;

import codechicken.lib.gui.modular.lib.container.SlotGroup;
import codechicken.lib.inventory.container.modular.ModularGuiContainerMenu;
import codechicken.lib.inventory.container.modular.ModularSlot;
import com.brandon3055.brandonscore.blocks.TileBCore;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class DETileMenu<T extends TileBCore> extends ModularGuiContainerMenu {
    public final T tile;
    public final SlotGroup main = createSlotGroup(0, 1);
    public final SlotGroup hotBar = createSlotGroup(0, 1);

    public DETileMenu(MenuType<?> menuType, int windowId, Inventory playerInv, T tile) {
        super(menuType, windowId, playerInv);
        this.tile = tile;
        for (int i = 9; i < 36; i++) main.addSlot(new ModularSlot(playerInv, i));
        for (int i = 0; i < 9; i++) hotBar.addSlot(new ModularSlot(playerInv, i));
    }

    @Override
    public boolean stillValid(Player player) { return tile != null && (tile.getLevel() == null || tile.getLevel().getBlockEntity(tile.getBlockPos()) == tile); }

    /** Moves the stack into the slot groups of the zones its own group names. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = getSlot(index);
        ItemStack stack = slot.getItem();
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack original = stack.copy();
        for (SlotGroup from : slotGroups) {
            if (!from.slots.contains(slot)) continue;
            for (int zone : from.quickMoveTo) {
                for (SlotGroup to : slotGroups) {
                    if (to.zone != zone || to.size() == 0) continue;
                    int start = slots.indexOf(to.getSlot(0));
                    moveItemStackTo(stack, start, start + to.size(), false);
                }
            }
        }
        if (stack.getCount() == original.getCount()) return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }
}

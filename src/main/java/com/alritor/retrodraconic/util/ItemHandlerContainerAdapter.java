/*
 * Maps each Container call onto the wrapped IItemHandler and holds no state of its own. Reads go
 * straight to getStackInSlot. Writes go through extractItem and insertItem, so the handler's own
 * slot limits and validity checks apply.
 */
package com.alritor.retrodraconic.util;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/** Shows an item handler to code that only understands vanilla containers. */
public class ItemHandlerContainerAdapter implements Container {
    private final IItemHandler itemHandler;

    public ItemHandlerContainerAdapter(IItemHandler itemHandler) {
        this.itemHandler = itemHandler;
    }

    @Override
    public int getContainerSize() {
        return itemHandler.getSlots();
    }

    @Override
    public boolean isEmpty() {
        // Stops at the first non-empty slot; an empty handler or one with no slots counts as
        // empty.
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            if (!itemHandler.getStackInSlot(i).isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        // Returns the handler's own stack, which IItemHandler's contract says callers must not
        // modify.
        return itemHandler.getStackInSlot(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return itemHandler.extractItem(slot, amount, false);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Asks for the slot's whole count in one real extract; how much actually comes out is up
        // to the handler.
        return itemHandler.extractItem(slot, itemHandler.getStackInSlot(slot).getCount(), false);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Clears the slot first so the insert replaces the old stack instead of merging with it;
        // insertItem's return value is not kept.
        removeItemNoUpdate(slot);
        itemHandler.insertItem(slot, stack, false);
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            removeItemNoUpdate(i);
        }
    }
}

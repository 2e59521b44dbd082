// Stand-in for BrandonsCore's TileItemStackHandler (com.brandon3055.brandonscore.inventory): a tile's item slots.
package com.brandon3055.brandonscore.inventory;

import com.brandon3055.brandonscore.blocks.TileBCore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class TileItemStackHandler implements IItemHandlerModifiable {
    protected final TileBCore tile;
    protected final List<ItemStack> stacks;
    private int slotLimit = 64;
    private Predicate<ItemStack> validator = stack -> true;
    private IntConsumer changeListener = slot -> {};

    public TileItemStackHandler(TileBCore tile, int size) {
        this.tile = tile;
        this.stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    public TileItemStackHandler setSlotLimit(int limit) { slotLimit = limit; return this; }
    public TileItemStackHandler setStackValidator(Predicate<ItemStack> validator) { this.validator = validator; return this; }
    public TileItemStackHandler setContentsChangeListener(IntConsumer listener) { changeListener = listener; return this; }

    public int getSlots() { return stacks.size(); }
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    public int getSlotLimit(int slot) { return slotLimit; }
    public boolean isItemValid(int slot, ItemStack stack) { return validator.test(stack); }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
        ItemStack existing = stacks.get(slot);
        if (!existing.isEmpty() && !ItemStack.isSameItemSameComponents(existing, stack)) return stack;
        int limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount();
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.getCount());
        if (!simulate) {
            ItemStack placed = stack.copy();
            placed.setCount(existing.getCount() + moved);
            setStackInSlot(slot, placed);
        }
        ItemStack rest = stack.copy();
        rest.setCount(stack.getCount() - moved);
        return rest.getCount() <= 0 ? ItemStack.EMPTY : rest;
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.isEmpty()) return ItemStack.EMPTY;
        int moved = Math.min(amount, existing.getCount());
        ItemStack out = existing.copy();
        out.setCount(moved);
        if (!simulate) {
            ItemStack left = existing.copy();
            left.setCount(existing.getCount() - moved);
            setStackInSlot(slot, left.getCount() <= 0 ? ItemStack.EMPTY : left);
        }
        return out;
    }

    protected void onContentsChanged(int slot) {
        changeListener.accept(slot);
        if (tile != null) tile.setChanged();
    }
}

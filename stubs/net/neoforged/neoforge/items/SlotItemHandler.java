// Stand-in for NeoForge's SlotItemHandler (net.neoforged.neoforge.items): a menu slot over an IItemHandler.
// Mixin target (SlotItemHandlerMixin): the one constructor (IItemHandler,int,int,int), mayPlace and mayPickup declared here.
package net.neoforged.neoforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int slotIndex;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(new SimpleContainer(0), index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.slotIndex = index;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return !stack.isEmpty() && itemHandler.isItemValid(slotIndex, stack);
    }

    @Override
    public boolean mayPickup(Player player) {
        return !itemHandler.extractItem(slotIndex, 1, true).isEmpty();
    }

    @Override
    public ItemStack getItem() {
        return itemHandler.getStackInSlot(slotIndex);
    }

    @Override
    public void set(ItemStack stack) {
        // A handler that is not modifiable leaves the slot unchanged here; NeoForge casts
        // unconditionally, so the same call throws ClassCastException.
        if (itemHandler instanceof IItemHandlerModifiable modifiable) {
            modifiable.setStackInSlot(slotIndex, stack);
        }
    }

    @Override
    public int getMaxStackSize() {
        return itemHandler.getSlotLimit(slotIndex);
    }
}

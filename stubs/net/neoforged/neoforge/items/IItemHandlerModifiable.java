// Stand-in for NeoForge's IItemHandlerModifiable (net.neoforged.neoforge.items): a handler whose slots can be set.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}

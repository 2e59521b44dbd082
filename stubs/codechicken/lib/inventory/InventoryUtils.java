// Stand-in for CodeChickenLib's InventoryUtils (codechicken.lib.inventory): inserting a stack into a handler.
package codechicken.lib.inventory;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InventoryUtils {
    /** Fills the slots that hold a matching stack, then the empty ones; returns what did not fit. */
    public static ItemStack insertItem(IItemHandler inventory, ItemStack stack, boolean simulate) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < inventory.getSlots() && !stack.isEmpty(); i++) {
                if (inventory.getStackInSlot(i).isEmpty() == (pass == 1)) stack = inventory.insertItem(i, stack, simulate);
            }
        }
        return stack;
    }
}

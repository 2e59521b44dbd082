// Stand-in for CCL's ModularSlot: a slot over a Container or an IItemHandler, with a validator and a stack limit.
package codechicken.lib.inventory.container.modular;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

import java.util.function.Function;
import java.util.function.Predicate;

public class ModularSlot extends Slot {
    private final IItemHandler handler;
    private final int slot;
    private Predicate<ItemStack> validator = s -> true;
    private Function<ItemStack, Integer> stackLimit;

    public ModularSlot(Container container, int index) { super(container, index, 0, 0); handler = null; slot = index; }
    public ModularSlot(IItemHandler handler, int index) { super(new SimpleContainer(0), index, 0, 0); this.handler = handler; slot = index; }

    public ModularSlot setValidator(Predicate<ItemStack> validator) { this.validator = validator; return this; }
    public ModularSlot setStackLimit(Function<ItemStack, Integer> limit) { stackLimit = limit; return this; }

    @Override
    public boolean mayPlace(ItemStack stack) { return super.mayPlace(stack) && validator.test(stack) && (handler == null || handler.isItemValid(slot, stack)); }

    @Override
    public int getMaxStackSize() { return stackLimit != null ? stackLimit.apply(getItem()) : handler != null ? handler.getSlotLimit(slot) : super.getMaxStackSize(); }

    @Override
    public ItemStack getItem() { return handler != null ? handler.getStackInSlot(slot) : super.getItem(); }

    @Override
    public void set(ItemStack stack) {
        if (handler == null) super.set(stack);
        else if (handler instanceof IItemHandlerModifiable m) m.setStackInSlot(slot, stack);
    }
}

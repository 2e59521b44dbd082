// Stand-in for NeoForge's RenderHandEvent (net.neoforged.neoforge.client.event): first-person hand rendering.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class RenderHandEvent extends Event implements ICancellableEvent {
    private final ItemStack itemStack;

    /**
     * Only the stack is kept; NeoForge's event also carries the hand.
     */
    public RenderHandEvent(InteractionHand hand, ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}

// Stand-in for Draconic Evolution's ModularItemInitEvent: posted when a modular item's host is created.
package com.brandon3055.draconicevolution.api.event;

import com.brandon3055.draconicevolution.api.capability.ModuleHost;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class ModularItemInitEvent extends Event {
    private final ItemStack stack;
    private final ModuleHost host;

    public ModularItemInitEvent(ItemStack stack, ModuleHost host) {
        this.stack = stack;
        this.host = host;
    }

    public ItemStack getStack() {
        return stack;
    }

    public ModuleHost getHost() {
        return host;
    }
}

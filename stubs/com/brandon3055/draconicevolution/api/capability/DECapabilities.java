// Stand-in for Draconic Evolution's DECapabilities: the module host item capability.
package com.brandon3055.draconicevolution.api.capability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.ItemCapability;

public class DECapabilities {
    public static ModuleHost getHost(ItemStack stack) {
        return stack.getCapability(Host.ITEM);
    }

    public static final class Host {
        public static final ItemCapability<ModuleHost, Void> ITEM =
                ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("draconicevolution", "module_host"), ModuleHost.class);
    }
}

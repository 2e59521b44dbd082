// Stand-in for BrandonsCore's CapabilityOP (com.brandon3055.brandonscore.capability): the item OP energy capability.
package com.brandon3055.brandonscore.capability;

import com.brandon3055.brandonscore.api.power.IOPStorage;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.ItemCapability;

public class CapabilityOP {
    public static final ItemCapability<IOPStorage, Void> ITEM = ItemCapability.createVoid(ResourceLocation.fromNamespaceAndPath("brandonscore", "op"), IOPStorage.class);
}

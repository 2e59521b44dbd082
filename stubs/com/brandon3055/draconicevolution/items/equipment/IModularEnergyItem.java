// Stand-in for Draconic Evolution's IModularEnergyItem (items.equipment): a modular item with OP storage.
package com.brandon3055.draconicevolution.items.equipment;

import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import java.util.function.Supplier;
import net.minecraft.world.item.ItemStack;

/**
 * Reads energy through the stack's OP capability, giving 0 when that capability is absent.
 */
public interface IModularEnergyItem extends IModularItem {
    ModularOPStorage instantiateOPStorage(ItemStack stack, Supplier<ModuleHost> hostSupplier);

    default ModularOPStorage createOPCapForRegistration(ItemStack stack) {
        return instantiateOPStorage(stack, () -> DECapabilities.getHost(stack));
    }

    default long getEnergyStored(ItemStack stack) {
        IOPStorage storage = stack.getCapability(CapabilityOP.ITEM);
        return storage == null ? 0L : storage.getOPStored();
    }
}

package com.alritor.retrodraconic.init;

import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.DataComponentAccessor;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.items.equipment.IModularEnergyItem;
import com.brandon3055.draconicevolution.items.equipment.IModularItem;

import java.util.Objects;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Gives every modular item in ModItems a module host. Every modular energy item also gets both an
 * OP store and a NeoForge energy store.
 */
public class ModCapabilities {
    private ModCapabilities() {
    }

    public static void register(RegisterCapabilitiesEvent event) {
        ModItems.ITEMS.getEntries().forEach(entry -> {
            Item item = Objects.requireNonNull(entry.get());

            if (item instanceof IModularItem modularItem) {
                event.registerItem(
                        Objects.requireNonNull(DECapabilities.Host.ITEM),
                        (stack, context) -> createHost(stack, modularItem),
                        item
                );
            }

            if (item instanceof IModularEnergyItem modularEnergyItem) {
                event.registerItem(
                        Objects.requireNonNull(CapabilityOP.ITEM),
                        (stack, context) -> createStorage(stack, modularEnergyItem),
                        item
                );

                // Each lookup builds a fresh storage bound to the stack's data components. Because
                // of that, the OP capability and the NeoForge energy capability read and write the
                // same stored energy.
                event.registerItem(
                        Objects.requireNonNull(Capabilities.EnergyStorage.ITEM),
                        (stack, context) -> createStorage(stack, modularEnergyItem),
                        item
                );
            }
        });
    }

    private static ModuleHostImpl createHost(ItemStack stack, IModularItem item) {
        ModuleHostImpl host = item.createHostCapForRegistration(stack);
        // Binding the host to the stack's data components keeps module changes stored on the stack
        // itself.
        host.updateDataAccess(DataComponentAccessor.itemStack(stack));
        return host;
    }

    private static ModularOPStorage createStorage(ItemStack stack, IModularEnergyItem item) {
        ModularOPStorage storage = item.createOPCapForRegistration(stack);
        storage.updateDataAccess(DataComponentAccessor.itemStack(stack));
        return storage;
    }
}

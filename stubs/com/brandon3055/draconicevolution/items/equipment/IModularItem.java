// Stand-in for Draconic Evolution's IModularItem (items.equipment): an item with a module host.
package com.brandon3055.draconicevolution.items.equipment;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.brandonscore.utils.Utils;
import com.brandon3055.draconicevolution.api.event.ModularItemInitEvent;
import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Host setup calls instantiateHost, adds the energy category for energy items, and then posts
 * ModularItemInitEvent. The tooltip and the damage bar read the OP capability. The bar shows only
 * while stored energy is below full, and its colour shades from red when empty to blue when full.
 */
public interface IModularItem {
    TechLevel getTechLevel();

    ModuleHostImpl instantiateHost(ItemStack stack);

    /** Builds the host for the capability, adds the energy category to an energy item, and lets listeners (ModularItemInitEvent) add to it. */
    default ModuleHostImpl createHostCapForRegistration(ItemStack stack) {
        ModuleHostImpl host = instantiateHost(stack);
        if (this instanceof IModularEnergyItem) host.addCategories(ModuleCategory.ENERGY);
        NeoForge.EVENT_BUS.post(new ModularItemInitEvent(stack, host));
        return host;
    }

    default void addModularItemInformation(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        IOPStorage storage = stack.getCapability(CapabilityOP.ITEM);
        if (storage != null) {
            tooltip.add(Component.translatable("tooltip.draconicevolution.energy", Utils.addCommas(storage.getOPStored()), Utils.addCommas(storage.getMaxOPStored())));
        }
    }

    private static double energyRatio(ItemStack stack) {
        IOPStorage storage = stack.getCapability(CapabilityOP.ITEM);
        return storage == null || storage.getMaxOPStored() <= 0 ? -1 : (double) storage.getOPStored() / storage.getMaxOPStored();
    }

    default boolean damageBarVisible(ItemStack stack) {
        double ratio = energyRatio(stack);
        return ratio >= 0 && ratio < 1;
    }

    default int damageBarWidth(ItemStack stack) { return (int) Math.round(13 * Math.max(0, energyRatio(stack))); }

    default int damageBarColour(ItemStack stack) {
        double ratio = Math.max(0, energyRatio(stack));
        return (int) (255 * (1 - ratio)) << 16 | (int) (255 * ratio);
    }
}

// Stand-in for Draconic Evolution's IModularArmor (items.equipment): modular armor; getArmor finds the worn host.
package com.brandon3055.draconicevolution.items.equipment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface IModularArmor extends IModularItem {
    /** The modular armor piece whose modules act for the entity: its chest slot item. */
    static ItemStack getArmor(LivingEntity entity) {
        ItemStack chest = entity.getItemBySlot(EquipmentSlot.CHEST);
        return chest.getItem() instanceof IModularArmor ? chest : ItemStack.EMPTY;
    }
}

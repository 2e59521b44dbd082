// Stand-in for Draconic Evolution's StackModuleContext: a module host on an item stack held or worn by an entity.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class StackModuleContext extends ModuleContext {
    private final ItemStack stack;
    private final LivingEntity entity;

    /**
     * This stub ignores the slot, unlike Draconic Evolution, which keeps it.
     */
    public StackModuleContext(ItemStack stack, LivingEntity entity, EquipmentSlot slot) {
        this.stack = stack;
        this.entity = entity;
    }

    public ItemStack getStack() {
        return stack;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    @Override
    public IOPStorage getOpStorage() {
        return stack.getCapability(CapabilityOP.ITEM);
    }
}

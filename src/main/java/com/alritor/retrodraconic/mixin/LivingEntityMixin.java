/*
 * Filters the equip callback for armor slots so that a modular armor stack whose data changes in
 * place does not count as a new piece being equipped. Cancelling happens only when the slot is a
 * humanoid armor slot, both stacks are non-empty and of the same item, their components differ,
 * and one of them is modular armor; every other case falls through to the original onEquipItem.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.items.equipment.IModularArmor;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    // Skips the equip event when only the components of the same modular armor item changed
    @Inject(method = "onEquipItem", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$suppressModularArmorComponentEquipEvent(EquipmentSlot slot, ItemStack oldStack, ItemStack newStack, CallbackInfo ci) {
        if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
            return;
        }

        // An empty stack on either side or a change of item is a real equip or unequip and is left
        // to run.
        if (oldStack.isEmpty() || newStack.isEmpty() || !ItemStack.isSameItem(oldStack, newStack)) {
            return;
        }

        // Stacks with equal item and components are also left to the original method.
        if (ItemStack.isSameItemSameComponents(oldStack, newStack)) {
            return;
        }

        // Since the items already match here, one side being modular means both are.
        if (oldStack.getItem() instanceof IModularArmor || newStack.getItem() instanceof IModularArmor) {
            ci.cancel();
        }
    }
}

/*
 * Replaces the lookup IModularArmor.getArmor uses to find an entity's modular armor host with a
 * fixed scan over the four armor slots. The HEAD injection sets the return value whenever a slot
 * matches, so the original method runs only when no armor slot holds a modular armor item.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.items.equipment.IModularArmor;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = IModularArmor.class, remap = false)
public interface IModularArmorMixin {
    // Returns the first modular armor piece in a fixed slot order
    @Inject(method = "getArmor", at = @At("HEAD"), cancellable = true)
    private static void retrodraconic$getStableArmorHost(LivingEntity entity, CallbackInfoReturnable<ItemStack> cir) {
        // When several modular pieces are worn, the chestpiece wins, then legs, head and feet; an
        // empty slot's stack fails the instanceof check.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.HEAD, EquipmentSlot.FEET}) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (stack.getItem() instanceof IModularArmor) {
                cir.setReturnValue(stack);
                return;
            }
        }
    }
}

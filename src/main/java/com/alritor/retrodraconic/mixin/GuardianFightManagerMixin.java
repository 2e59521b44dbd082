/*
 * Redirects every ItemEntity.setItem call in GuardianFightManager.processDragonDeath. A Draconic
 * Evolution dragon heart stack is swapped for the mod's chaos dragon heart with the same count,
 * and the entity is marked with AwakenedChaosHeartItem.markOrbiting; any other stack is set
 * unchanged.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.entity.guardian.GuardianFightManager;
import com.brandon3055.draconicevolution.init.DEContent;
import com.alritor.retrodraconic.init.ModItems;
import com.alritor.retrodraconic.item.AwakenedChaosHeartItem;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = GuardianFightManager.class, remap = false)
public abstract class GuardianFightManagerMixin {
    @Redirect(
            method = "processDragonDeath",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/item/ItemEntity;setItem(Lnet/minecraft/world/item/ItemStack;)V")
    )
    private void retrodraconic$replaceGuardianHeart(ItemEntity entity, ItemStack stack) {
        // The replacement keeps only the count, not other data on the original stack, and
        // markOrbiting runs after setItem, so the entity already holds the new heart.
        if (stack.is(DEContent.DRAGON_HEART.get())) {
            entity.setItem(new ItemStack(ModItems.CHAOS_DRAGON_HEART.get(), stack.getCount()));
            AwakenedChaosHeartItem.markOrbiting(entity);
            return;
        }

        entity.setItem(stack);
    }
}

/*
 * Adds a per-slot sorting-protection flag to every vanilla Slot through the SortingProtectedSlot
 * interface. At the start of mayPlace and mayPickup, both are made to answer false whenever
 * RetroSlotSortingGuard says the slot must be shielded from sorting. Subclasses that override
 * either method bypass these hooks unless they call the Slot version.
 */
package com.alritor.retrodraconic.mixin;

import com.alritor.retrodraconic.util.RetroSlotSortingGuard;
import com.alritor.retrodraconic.util.SortingProtectedSlot;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Adds a sorting-protection flag to slots and blocks sorting access where the guard requires it. */
@Mixin(Slot.class)
public abstract class SlotSortingProtectionMixin implements SortingProtectedSlot {

  /**
   * Starts false for every new slot and changes only through the setter.
   */
  @Unique
  private boolean retrodraconic$protectedFromSorting;

  @Override
  public void retrodraconic$setProtectedFromSorting(boolean protectedFromSorting) {
    retrodraconic$protectedFromSorting = protectedFromSorting;
  }

  @Override
  public boolean retrodraconic$isProtectedFromSorting() {
    return retrodraconic$protectedFromSorting;
  }

  /**
   * When access is blocked, the original check never runs, so the item itself plays no part in the
   * answer.
   */
  @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
  private void retrodraconic$blockSortingPlace(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
    if (RetroSlotSortingGuard.shouldBlockSortingAccess((Slot)(Object)this)) {
      cir.setReturnValue(false);
    }
  }

  @Inject(method = "mayPickup", at = @At("HEAD"), cancellable = true)
  private void retrodraconic$blockSortingPickup(Player player, CallbackInfoReturnable<Boolean> cir) {
    if (RetroSlotSortingGuard.shouldBlockSortingAccess((Slot)(Object)this)) {
      cir.setReturnValue(false);
    }
  }
}

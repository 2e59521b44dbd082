/*
 * Gives every NeoForge item-handler slot a real vanilla Container and applies the sorting guard to
 * its place and pickup checks. Right after construction, the slot's container field is rewritten
 * through SlotAccessor. An InvWrapper yields the inventory it wraps. Any other handler gets an
 * ItemHandlerContainerAdapter that is created once and shared by every slot built on the same
 * handler.
 */
package com.alritor.retrodraconic.mixin;

import com.alritor.retrodraconic.util.ItemHandlerContainerAdapter;
import com.alritor.retrodraconic.util.RetroSlotSortingGuard;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Exposes NeoForge item-handler slots to slot implementations that examine vanilla containers. */
@Mixin(value = SlotItemHandler.class, remap = false)
public class SlotItemHandlerMixin {

  /**
   * Weakly keyed cache of adapters per handler, wrapped so access is serialized. computeIfAbsent
   * on the wrapper runs under its lock, so one handler never gets two adapters even when slots are
   * built concurrently.
   */
  @Unique
  private static final Map<IItemHandler, Container> retrodraconic$itemHandlerContainers =
      Collections.synchronizedMap(new WeakHashMap<>());

  @Inject(method = "<init>(Lnet/neoforged/neoforge/items/IItemHandler;III)V", at = @At("RETURN"))
  private void retrodraconic$exposeRealContainer(
      IItemHandler itemHandler, int index, int xPosition, int yPosition, CallbackInfo ci) {
    ((SlotAccessor) this).retrodraconic$setContainer(retrodraconic$resolveContainer(itemHandler));
  }

  /**
   * Needed besides the Slot-level hook because SlotItemHandler overrides mayPlace and mayPickup. A
   * blocked slot answers false before the handler's own check runs.
   */
  @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
  private void retrodraconic$blockSortingPlace(
      ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
    if (RetroSlotSortingGuard.shouldBlockSortingAccess((Slot)(Object)this)) {
      cir.setReturnValue(false);
    }
  }

  @Inject(method = "mayPickup", at = @At("HEAD"), cancellable = true)
  private void retrodraconic$blockSortingPickup(
      Player player, CallbackInfoReturnable<Boolean> cir) {
    if (RetroSlotSortingGuard.shouldBlockSortingAccess((Slot)(Object)this)) {
      cir.setReturnValue(false);
    }
  }

  /**
   * Unwraps an InvWrapper directly, so the slot sees the original inventory instead of an adapter.
   */
  @Unique
  private static Container retrodraconic$resolveContainer(IItemHandler itemHandler) {
    if (itemHandler instanceof InvWrapper invWrapper) {
      return invWrapper.getInv();
    }

    return retrodraconic$itemHandlerContainers.computeIfAbsent(itemHandler, ItemHandlerContainerAdapter::new);
  }
}

/*
 * After a fusion recipe builds its output, carries modular item state from the catalyst onto that
 * output. The RETURN injection does nothing unless both catalyst and result are non-empty modular
 * items. Otherwise it works on a copy: it resets or refreshes module host state, copies upgrades,
 * rebuilds modules, restores energy and then replaces the return value. The two private helpers
 * read and top up energy through the CapabilityOP item capability.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.crafting.FusionRecipe;
import com.brandon3055.draconicevolution.api.crafting.IFusionInventory;
import com.brandon3055.draconicevolution.items.equipment.IModularItem;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;

import java.util.Objects;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FusionRecipe.class, remap = false)
public abstract class FusionRecipeMixin {
    @Inject(
            method = "assemble(Lcom/brandon3055/draconicevolution/api/crafting/IFusionInventory;Lnet/minecraft/core/HolderLookup$Provider;)Lnet/minecraft/world/item/ItemStack;",
            at = @At("RETURN"),
            cancellable = true
    )
    private void retrodraconic$preserveRetroUpgradeData(IFusionInventory inventory, HolderLookup.Provider provider, CallbackInfoReturnable<ItemStack> cir) {
        ItemStack catalyst = inventory.getCatalystStack();
        ItemStack result = cir.getReturnValue();

        // If either stack is empty or either item is not modular, the recipe's own result is kept
        // unchanged.
        if (catalyst.isEmpty() || result.isEmpty() || !(catalyst.getItem() instanceof IModularItem) || !(result.getItem() instanceof IModularItem)) {
            return;
        }

        // Carry upgrades and the larger energy buffer over from the catalyst to the crafted item
        long storedEnergy = Math.max(retrodraconic$getStoredEnergy(catalyst), retrodraconic$getStoredEnergy(result));
        // Working on a copy leaves the stack the recipe returned untouched; setReturnValue at the
        // end swaps the copy in.
        ItemStack preserved = result.copy();
        // When the catalyst turns into a different item, its host state is cleared; for the same
        // item only the capability cache is invalidated.
        if (catalyst.getItem() != result.getItem()) {
            RetroUpgradeHelper.clearDraconicModuleHostState(preserved);
        } else {
            RetroUpgradeHelper.invalidateDraconicCapabilityCache(preserved);
        }
        RetroUpgradeHelper.copyUpgrades(catalyst, preserved);
        RetroUpgradeHelper.rebuildAllModules(preserved, null);
        // Energy is restored last, after the rebuild, so it goes into the storage that the rebuilt
        // stack reports.
        retrodraconic$restoreEnergy(preserved, storedEnergy);
        cir.setReturnValue(preserved);
    }

    private static long retrodraconic$getStoredEnergy(ItemStack stack) {
        // requireNonNull throws if the capability handle is not set; a stack without the
        // capability yields 0.
        IOPStorage storage = stack.getCapability(Objects.requireNonNull(CapabilityOP.ITEM));
        return storage == null ? 0L : storage.getOPStored();
    }

    private static void retrodraconic$restoreEnergy(ItemStack stack, long energy) {
        IOPStorage storage = stack.getCapability(Objects.requireNonNull(CapabilityOP.ITEM));
        if (storage == null || energy <= 0L) {
            return;
        }

        // Only the shortfall is added, capped at capacity: energy 1000, max 800 and stored 300
        // give min(1000, 800) - 300 = 500; if stored is already at or above the cap, the result is
        // 0 and nothing is sent.
        long missing = Math.max(0L, Math.min(energy, storage.getMaxOPStored()) - storage.getOPStored());
        if (missing > 0L) {
            storage.receiveOP(missing, false);
        }
    }
}

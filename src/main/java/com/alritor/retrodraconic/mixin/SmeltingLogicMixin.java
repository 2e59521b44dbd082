/*
 * Fits DE's chest furnace logic to the tier of the chest's core, looking the tier up from the tile
 * on each use. Each tick starts by setting the per-tick energy from the tier, and the 4F constant
 * in tick is scaled by the tier's speed multiplier. In updateSmelting, the extract call is wrapped
 * to record the slot and stack it took. The second insertItem call is replaced by a batch loop
 * that uses those two fields, so within one updateSmelting pass the extract must happen before
 * that insert. Ore results may be multiplied by a random roll.
 */
package com.alritor.retrodraconic.mixin;

import codechicken.lib.inventory.InventoryUtils;
import com.brandon3055.brandonscore.blocks.TileBCore;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.SmeltingLogic;
import com.alritor.retrodraconic.util.DraconiumChestCoreAccess;
import com.alritor.retrodraconic.util.DraconiumChestCoreTier;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies the tier of the chest's core to DE's furnace: energy, speed, batch size and ore multiplication.
 */
@Mixin(value = SmeltingLogic.class, remap = false)
public abstract class SmeltingLogicMixin {
    @Shadow
    @Final
    private TileBCore tile;

    @Shadow
    @Final
    private IItemHandler inputInv;

    @Shadow
    private int energyPerSmeltTick;

    /**
     * The input slot and stack from the most recent extract in updateSmelting. Only the batch loop
     * reads them, to check the input is still the same item.
     */
    @Unique
    private int retrodraconic$slot;

    @Unique
    private ItemStack retrodraconic$taken = ItemStack.EMPTY;

    @Inject(method = "tick", at = @At("HEAD"))
    private void retrodraconic$applyTierEnergy(boolean enableSmelting, CallbackInfo ci) {
        // Set again on every tick, so a core swapped in or out takes effect on the next tick.
        energyPerSmeltTick = retrodraconic$tier().energyPerSmeltTick();
    }

    @ModifyConstant(method = "tick", constant = @Constant(floatValue = 4F))
    private float retrodraconic$applyTierSpeed(float maxEfficiency) {
        // For example, a tier multiplier of 2 turns the constant 4 into 8.
        return maxEfficiency * retrodraconic$tier().speedMultiplier();
    }

    @Redirect(method = "updateSmelting", at = @At(value = "INVOKE",
            target = "Lnet/neoforged/neoforge/items/IItemHandler;extractItem(IIZ)Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack retrodraconic$noteInput(IItemHandler input, int slot, int amount, boolean simulate) {
        retrodraconic$slot = slot;
        // The call passes straight through with simulate kept, and the result is recorded even
        // when simulate is true.
        return retrodraconic$taken = input.extractItem(slot, amount, simulate);
    }

    // DE smelts the one item it took; the rest of the batch follows while the input and the output's room last.
    @Redirect(method = "updateSmelting", at = @At(value = "INVOKE", ordinal = 1,
            target = "Lcodechicken/lib/inventory/InventoryUtils;insertItem(Lnet/neoforged/neoforge/items/IItemHandler;Lnet/minecraft/world/item/ItemStack;Z)Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack retrodraconic$insertBatch(IItemHandler output, ItemStack result, boolean simulate) {
        // The loop inserts at most smeltBatchSize results and stops at the first insert that
        // leaves a remainder. On pass 0, DE has already taken the input, so no extra extract
        // happens; if the multiplied result does not fit, it falls back to DE's plain result. On
        // later passes it stops if the slot no longer holds the item first taken, or if the
        // multiplied result does not fit; otherwise it takes one more input. For example, with a
        // batch size of 4 and plenty of ore and room, three ores are extracted here on top of DE's
        // one.
        DraconiumChestCoreTier tier = retrodraconic$tier();
        ItemStack rest = ItemStack.EMPTY;
        for (int n = 0; n < tier.smeltBatchSize() && rest.isEmpty(); n++) {
            if (n > 0 && !ItemStack.isSameItemSameComponents(inputInv.getStackInSlot(retrodraconic$slot), retrodraconic$taken)) {
                break;
            }
            ItemStack out = result.copyWithCount(result.getCount() * retrodraconic$oreMultiplier(tier));
            if (!InventoryUtils.insertItem(output, out, true).isEmpty()) {
                if (n > 0) {
                    break;
                }
                out = result;
            }
            if (n > 0) {
                inputInv.extractItem(retrodraconic$slot, 1, false);
            }
            rest = InventoryUtils.insertItem(output, out, simulate);
        }
        // DE's code sees only the remainder of the last insert.
        return rest;
    }

    @Unique
    private int retrodraconic$oreMultiplier(DraconiumChestCoreTier tier) {
        // The tag test is on the input that was taken, not on the smelted result, so a non-ore
        // input always gives a multiplier of 1.
        if (!retrodraconic$taken.is(Tags.Items.ORES)) {
            return 1;
        }
        RandomSource random = tile.getLevel().random;
        // Triple is rolled first, and double only on a second draw after triple fails. For
        // example, with chances of 0.1 and 0.25: 3 comes out 10% of the time, 2 comes out 0.9 ×
        // 0.25 = 22.5%, and 1 the remaining 67.5%.
        return random.nextDouble() < tier.oreTripleChance() ? 3 : random.nextDouble() < tier.oreDoubleChance() ? 2 : 1;
    }

    @Unique
    private DraconiumChestCoreTier retrodraconic$tier() {
        // The cast requires the tile to implement DraconiumChestCoreAccess; any other tile throws
        // ClassCastException here.
        return ((DraconiumChestCoreAccess) tile).retrodraconic$getCoreTier();
    }
}

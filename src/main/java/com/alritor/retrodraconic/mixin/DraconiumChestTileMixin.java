/*
 * Gives every Draconium Chest tile a one-slot core inventory that is registered with its
 * capability manager and flagged for saving and container sync. The tile also reports the tier of
 * the installed core. Each change to the slot calls smeltingLogic.inputInventoryChanged, so
 * smelting reacts to the core being inserted or removed.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.blocks.TileBCore;
import com.brandon3055.brandonscore.inventory.TileItemStackHandler;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.SmeltingLogic;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.TileDraconiumChest;
import com.alritor.retrodraconic.util.DraconiumChestCoreAccess;
import com.alritor.retrodraconic.util.DraconiumChestCoreTier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TileDraconiumChest.class, remap = false)
public abstract class DraconiumChestTileMixin extends TileBCore implements DraconiumChestCoreAccess {
    @Shadow
    public SmeltingLogic smeltingLogic;

    @Unique
    private TileItemStackHandler retrodraconic$coreInventory;

    /**
     * Exists only so the class compiles against the superclass constructor.
     */
    private DraconiumChestTileMixin(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void retrodraconic$addCoreInventory(BlockPos pos, BlockState state, CallbackInfo ci) {
        // One slot holding at most one item, accepted only if it is an upgrade core.
        retrodraconic$coreInventory = new TileItemStackHandler(this, 1)
                .setSlotLimit(1)
                .setStackValidator(DraconiumChestCoreTier::isValidUpgradeCore)
                .setContentsChangeListener(slot -> smeltingLogic.inputInventoryChanged());
        // Registered under "retro_core_inv" as the block item-handler capability, with saving and
        // container syncing enabled.
        getCapManager().setInternalManaged("retro_core_inv", Capabilities.ItemHandler.BLOCK, retrodraconic$coreInventory).saveBoth().syncContainer();
    }

    @Override
    public TileItemStackHandler retrodraconic$getCoreInventory() {
        return retrodraconic$coreInventory;
    }

    @Override
    public DraconiumChestCoreTier retrodraconic$getCoreTier() {
        // A missing inventory counts as an empty stack, so fromStack always receives a stack to
        // map to a tier.
        ItemStack stack = retrodraconic$coreInventory == null ? ItemStack.EMPTY : retrodraconic$coreInventory.getStackInSlot(0);
        return DraconiumChestCoreTier.fromStack(stack);
    }
}

// Stand-in for Draconic Evolution's SmeltingLogic (blocks.tileentity.chest): the draconium chest's furnace.
package com.brandon3055.draconicevolution.blocks.tileentity.chest;

import com.brandon3055.brandonscore.api.power.OPStorage;
import com.brandon3055.brandonscore.lib.datamanager.ManagedEnum;
import com.brandon3055.brandonscore.lib.datamanager.ManagedFloat;
import java.util.Optional;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class SmeltingLogic {
    public final TileDraconiumChest tile;
    private final IItemHandlerModifiable inputInv;
    private final IItemHandlerModifiable outputInv;
    private final OPStorage opStorage;
    private int energyPerSmeltTick = 32;
    private boolean canSmelt;
    public final ManagedFloat smeltingPower = new ManagedFloat(0);
    public final ManagedFloat smeltProgress = new ManagedFloat(0);
    public final ManagedEnum<FeedMode> feedMode = new ManagedEnum<>(FeedMode.OFF);
    public boolean inputsChanged = true;

    public SmeltingLogic(TileDraconiumChest tile, IItemHandlerModifiable inputInv, IItemHandlerModifiable outputInv, OPStorage opStorage) {
        this.tile = tile;
        this.inputInv = inputInv;
        this.outputInv = outputInv;
        this.opStorage = opStorage;
    }

    /** Marks the furnace inputs for a re-check on the next tick. */
    public void inputInventoryChanged() { inputsChanged = true; }

    // Mixin target: the power ramps up to maxEfficiency in 20 ticks while there is something to smelt and the energy for it.
    public void tick(boolean enableSmelting) {
        if (inputsChanged) {
            inputsChanged = false;
            canSmelt = false;
            for (int i = 0; i < inputInv.getSlots(); i++) canSmelt |= findRecipe(new SingleRecipeInput(inputInv.getStackInSlot(i))).isPresent();
        }
        float maxEfficiency = 4F; // where things like speed modules get applied
        boolean smelting = enableSmelting && canSmelt && opStorage.getOPStored() >= energyPerSmeltTick;
        smeltingPower.set(smelting ? Math.min(maxEfficiency, smeltingPower.get() + maxEfficiency / 20F) : Math.max(0F, smeltingPower.get() - maxEfficiency / 20F));
        if (smelting) updateSmelting(smeltingPower.get());
    }

    // Mixin target: takes the energy of a tick; at full progress each input slot gives one item for its result.
    private void updateSmelting(float efficiency) {
        opStorage.modifyEnergyStored(-energyPerSmeltTick);
        smeltProgress.set(smeltProgress.get() + efficiency / 100F);
        if (smeltProgress.get() < 1F) return;
        smeltProgress.set(0F);
        for (int i = 0; i < inputInv.getSlots(); i++) {
            SingleRecipeInput input = new SingleRecipeInput(inputInv.getStackInSlot(i));
            Optional<RecipeHolder<SmeltingRecipe>> recipe = findRecipe(input);
            if (recipe.isEmpty()) continue;
            ItemStack result = recipe.get().value().assemble(input, tile.getLevel().registryAccess());
            if (!ItemHandlerHelper.insertItemStacked(outputInv, result, true).isEmpty()) continue;
            inputInv.extractItem(i, 1, false);
            ItemHandlerHelper.insertItemStacked(outputInv, result, false);
        }
    }

    private Optional<RecipeHolder<SmeltingRecipe>> findRecipe(SingleRecipeInput input) {
        Level level = tile.getLevel();
        return input.item().isEmpty() ? Optional.empty() : level.getRecipeManager().getRecipeFor(RecipeType.SMELTING, input, level);
    }

    public enum FeedMode {
        OFF("off"), ALL("all"), FILTERED("filtered"), LOCKED("locked");

        private final String localKey;

        FeedMode(String localKey) { this.localKey = localKey; }

        public String localKey() { return localKey; }
    }
}

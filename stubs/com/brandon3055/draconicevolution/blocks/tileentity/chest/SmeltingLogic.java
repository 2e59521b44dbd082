// Stand-in for Draconic Evolution's SmeltingLogic (blocks.tileentity.chest): the draconium chest's furnace.
package com.brandon3055.draconicevolution.blocks.tileentity.chest;

import codechicken.lib.inventory.InventoryUtils;
import com.brandon3055.brandonscore.api.power.OPStorage;
import com.brandon3055.brandonscore.blocks.TileBCore;
import com.brandon3055.brandonscore.lib.datamanager.ManagedEnum;
import com.brandon3055.brandonscore.lib.datamanager.ManagedFloat;
import java.util.Locale;
import java.util.Optional;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class SmeltingLogic {
    private final TileBCore tile;
    private final IItemHandler inputInv;
    private final IItemHandler outputInv;
    private final OPStorage opStorage;
    private int energyPerSmeltTick = 32;
    private int validRecipes;
    public final ManagedFloat smeltingPower = new ManagedFloat(0);
    public final ManagedFloat smeltProgress = new ManagedFloat(0);
    public final ManagedEnum<FeedMode> feedMode = new ManagedEnum<>(FeedMode.OFF);
    public boolean inputsChanged = true;

    public SmeltingLogic(TileBCore tile, IItemHandlerModifiable inputInv, IItemHandler outputInv, OPStorage opStorage) {
        this.tile = tile;
        this.inputInv = inputInv;
        this.outputInv = outputInv;
        this.opStorage = opStorage;
    }

    /** Marks the furnace inputs for a re-check on the next tick. */
    public SmeltingLogic inputInventoryChanged() { inputsChanged = true; return this; }

    /** The output's room changed: the inputs are checked again on the next tick. */
    public SmeltingLogic outputInventoryChanged() { inputsChanged = true; return this; }

    // Mixin target: the power (0 to 1) ramps up in 20 ticks while there is something to smelt and the energy for it;
    // the speed is that power times maxEfficiency.
    public void tick(boolean enableSmelting) {
        if (inputsChanged) {
            inputsChanged = false;
            validRecipes = 0;
            for (int i = 0; i < inputInv.getSlots(); i++) validRecipes += findRecipe(new SingleRecipeInput(inputInv.getStackInSlot(i))).isPresent() ? 1 : 0;
        }
        float maxEfficiency = 4F; // where things like speed modules get applied
        boolean smelting = enableSmelting && validRecipes > 0 && opStorage.getOPStored() >= energyPerSmeltTick;
        smeltingPower.set(smelting ? Math.min(1F, smeltingPower.get() + 0.05F) : Math.max(0F, smeltingPower.get() - 0.05F));
        if (smelting) updateSmelting(smeltingPower.get() * maxEfficiency);
    }

    // Mixin target: takes the energy of a tick; at full progress each input slot gives one item for its result.
    private void updateSmelting(float speed) {
        opStorage.modifyEnergyStored(-Math.max(1, (int) (energyPerSmeltTick * (speed < 1 ? speed : speed * speed))) * (long) validRecipes);
        smeltProgress.set(smeltProgress.get() + speed / 100F);
        if (smeltProgress.get() < 1F) return;
        smeltProgress.set(0F);
        for (int i = 0; i < inputInv.getSlots(); i++) {
            SingleRecipeInput input = new SingleRecipeInput(inputInv.getStackInSlot(i));
            Optional<RecipeHolder<SmeltingRecipe>> recipe = findRecipe(input);
            if (recipe.isEmpty()) continue;
            ItemStack result = recipe.get().value().assemble(input, tile.getLevel().registryAccess());
            if (!InventoryUtils.insertItem(outputInv, result, true).isEmpty()) continue;
            inputInv.extractItem(i, 1, false);
            InventoryUtils.insertItem(outputInv, result, false);
        }
    }

    private Optional<RecipeHolder<SmeltingRecipe>> findRecipe(SingleRecipeInput input) {
        Level level = tile.getLevel();
        return input.item().isEmpty() ? Optional.empty() : level.getRecipeManager().getRecipeFor(RecipeType.SMELTING, input, level);
    }

    public enum FeedMode {
        OFF, ALL, FILTER, STiCKY;

        public String localKey() { return name().toLowerCase(Locale.ENGLISH); }
    }
}

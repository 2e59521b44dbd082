// Stand-in for Draconic Evolution's FusionRecipe: catalyst + injector ingredients + energy → result.
package com.brandon3055.draconicevolution.api.crafting;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.init.ItemData;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class FusionRecipe implements IFusionRecipe {
    private final ItemStack result;
    private final Ingredient catalyst;
    private final long energyCost;
    private final TechLevel techLevel;
    private final List<FusionIngredient> ingredients;

    public FusionRecipe(ItemStack result, Ingredient catalyst, long energyCost, TechLevel techLevel, List<FusionIngredient> ingredients) {
        this.result = result;
        this.catalyst = catalyst;
        this.energyCost = energyCost;
        this.techLevel = techLevel;
        this.ingredients = ingredients;
    }

    public Ingredient getCatalyst() {
        return catalyst;
    }

    public List<FusionIngredient> fusionIngredients() {
        return ingredients;
    }

    public TechLevel getRecipeTier() {
        return techLevel;
    }

    public long getEnergyCost() {
        return energyCost;
    }

    public ItemStack getResultItem(HolderLookup.Provider provider) {
        return result.copy();
    }

    // Mixin target (RETURN): the result replaces the catalyst and takes its data; the stored energy goes over through
    // the result's storage (modifyEnergyStored, no receive limit).
    public ItemStack assemble(IFusionInventory inventory, HolderLookup.Provider provider) {
        ItemStack catalyst = inventory.getCatalystStack();
        ItemStack stack = catalyst.transmuteCopy(result.getItem(), result.getCount());
        stack.remove(ItemData.OP_STORAGE.get());
        IOPStorage from = catalyst.getCapability(CapabilityOP.ITEM), to = stack.getCapability(CapabilityOP.ITEM);
        if (from != null && to != null) to.modifyEnergyStored(from.getOPStored());
        return stack;
    }

    public record FusionIngredient(Ingredient get, boolean consume) implements IFusionIngredient {
        public static final StreamCodec<RegistryFriendlyByteBuf, FusionIngredient> STREAM_CODEC = StreamCodec.of(
                (buffer, ingredient) -> {
                    Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, ingredient.get());
                    buffer.writeByte(ingredient.consume() ? 1 : 0);
                },
                buffer -> new FusionIngredient(Ingredient.CONTENTS_STREAM_CODEC.decode(buffer), buffer.readByte() != 0));
    }
}

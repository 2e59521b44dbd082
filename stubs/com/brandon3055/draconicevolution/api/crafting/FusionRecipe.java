// Stand-in for Draconic Evolution's FusionRecipe: catalyst + injector ingredients + energy → result.
package com.brandon3055.draconicevolution.api.crafting;

import com.brandon3055.brandonscore.api.TechLevel;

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

    // Mixin target (RETURN): the result replaces the catalyst.
    public ItemStack assemble(IFusionInventory inventory, HolderLookup.Provider provider) {
        return result.copy();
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

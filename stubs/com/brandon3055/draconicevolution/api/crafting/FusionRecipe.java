// Stand-in for Draconic Evolution's FusionRecipe: catalyst + injector ingredients + energy → result.
package com.brandon3055.draconicevolution.api.crafting;

import com.brandon3055.brandonscore.api.TechLevel;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class FusionRecipe implements IFusionRecipe {
    public static final RecipeType<IFusionRecipe> TYPE = RecipeType.simple(ResourceLocation.fromNamespaceAndPath("draconicevolution", "fusion_crafting"));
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

    public boolean matches(IFusionInventory inventory, Level level) {
        return canStartCraft(inventory, level, null);
    }

    // Mixin target (RETURN): the result replaces the catalyst.
    public ItemStack assemble(IFusionInventory inventory, HolderLookup.Provider provider) {
        return result.copy();
    }

    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    public RecipeType<?> getType() {
        return TYPE;
    }

    // DE's own fusion serializer (JSON form of plain fusion recipes) is not stood in.
    public RecipeSerializer<?> getSerializer() {
        return null;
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

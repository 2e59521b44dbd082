/*
 * Defines a fusion recipe that raises one named upgrade on the catalyst item to a target level,
 * along with its serializer. canStartCraft runs the parent checks, an injector gate, item-kind
 * filters, armor support and level prerequisites. Each failure is reported through the optional
 * status consumer before returning false. assemble copies the catalyst, writes the new level and
 * then applies the upgrade backend. Once the common config is loaded, the energy cost comes from
 * config for each target level, and the Serializer moves the same fields through codecs for data
 * files and through a fixed byte order for the network.
 */
package com.alritor.retrodraconic.recipe;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.crafting.FusionRecipe;
import com.brandon3055.draconicevolution.api.crafting.IFusionInventory;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.alritor.retrodraconic.init.ModRecipeSerializers;
import com.alritor.retrodraconic.init.RetroConfig;
import com.alritor.retrodraconic.util.AwakenedChaosFusionGate;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class RetroUpgradeRecipe extends FusionRecipe {
    public final String upgradeType;
    public final int targetLevel;

    /**
     * upgradeType is normalized once here, so every equals check, helper call and codec write
     * below sees the normalized form.
     */
    public RetroUpgradeRecipe(ItemStack result, Ingredient ingredient, long energyCost, TechLevel recipeTier, List<FusionIngredient> ingredients, String upgradeType, int targetLevel) {
        super(result, ingredient, energyCost, recipeTier, ingredients);
        this.upgradeType = RetroUpgradeHelper.normalizeType(upgradeType);
        this.targetLevel = targetLevel;
    }

    @Override
    public long getEnergyCost() {
        // Until the common config spec is loaded, the cost stored in the recipe is used.
        if (!RetroConfig.COMMON_SPEC.isLoaded()) return super.getEnergyCost();

        // Levels 1 to 4 use their configured energy, so targetLevel 2 returns
        // WYVERN_FUSION_ENERGY; any other level, including 5, keeps the recipe's own cost.
        return switch (targetLevel) {
            case 1 -> RetroConfig.DRACONIUM_FUSION_ENERGY.get();
            case 2 -> RetroConfig.WYVERN_FUSION_ENERGY.get();
            case 3 -> RetroConfig.DRACONIC_FUSION_ENERGY.get();
            case 4 -> RetroConfig.CHAOTIC_FUSION_ENERGY.get();
            default -> super.getEnergyCost();
        };
    }

    /**
     * These names fill the requires_step message; 0 and any unlisted level read as Base.
     */
    private String getTierName(int level) {
        return switch (level) {
            case 1 -> "Draconium";
            case 2 -> "Wyvern";
            case 3 -> "Draconic";
            case 4 -> "Chaotic";
            case 5 -> "Awakened Chaotic";
            default -> "Base";
        };
    }

    @Override
    public boolean canStartCraft(IFusionInventory inv, net.minecraft.world.level.Level level, @javax.annotation.Nullable java.util.function.Consumer<net.minecraft.network.chat.Component> userStatus) {
        // The parent fusion checks run first, then the injector gate, before any upgrade-specific
        // check.
        if (!super.canStartCraft(inv, level, userStatus)) return false;
        if (!AwakenedChaosFusionGate.canUseInjectors(this, inv, level, userStatus)) return false;

        // The item kind comes from substrings of the registry path, so any path containing bow
        // counts as a bow, and any path containing pickaxe, shovel or hoe counts as a tool.
        ItemStack centerStack = inv.getCatalystStack();
        String id = BuiltInRegistries.ITEM.getKey(centerStack.getItem()).getPath();
        boolean isBow = id.contains("bow");
        boolean isTool = id.contains("pickaxe") || id.contains("shovel") || id.contains("hoe");

        // Damage upgrades are refused on tools and bows, and aoe upgrades on bows; each refusal
        // sends a red status line only when a consumer was given.
        if (upgradeType.equals("damage") && (isTool || isBow)) {
            if (userStatus != null) userStatus.accept(net.minecraft.network.chat.Component.translatable("fusion_status.retrodraconic.invalid_damage").withStyle(net.minecraft.ChatFormatting.RED));
            return false;
        }

        if (upgradeType.equals("aoe") && isBow) {
            if (userStatus != null) userStatus.accept(net.minecraft.network.chat.Component.translatable("fusion_status.retrodraconic.invalid_bow_upgrade").withStyle(net.minecraft.ChatFormatting.RED));
            return false;
        }

        // Routing propre pour l'armure
        if (centerStack.getItem() instanceof com.alritor.retrodraconic.item.RetroModularArmorItem armor) {
            if (!armor.supportsUpgrade(this.upgradeType)) {
                if (userStatus != null) userStatus.accept(net.minecraft.network.chat.Component.translatable("fusion_status.retrodraconic.invalid_armor_upgrade").withStyle(net.minecraft.ChatFormatting.RED));
                return false;
            }
        }

        int currentLvl = RetroUpgradeHelper.getUpgradeLevel(centerStack, this.upgradeType);
        int maxAllowedTier = RetroUpgradeHelper.getItemTier(centerStack);
        int requiredPrevLevel = RetroUpgradeHelper.getRequiredPreviousLevel(this.upgradeType, this.targetLevel);
        int effectiveCurrentLvl = getEffectivePreviousLevel(currentLvl, maxAllowedTier);

        // For example, target 3 requiring previous level 2, on an item at level 1 with tier 1,
        // gives an effective level of 1, which is below 2, so the craft is refused with the
        // missing step's tier name.
        if (effectiveCurrentLvl < requiredPrevLevel) {
            if (userStatus != null) userStatus.accept(net.minecraft.network.chat.Component.translatable("fusion_status.retrodraconic.requires_step", getTierName(requiredPrevLevel), requiredPrevLevel, requiredPrevLevel).withStyle(net.minecraft.ChatFormatting.RED));
            return false;
        }

        // A level already at or above the target is normally refused, but the craft is allowed at
        // that level when the physical module backend reports that the installed module needs
        // repair.
        if (currentLvl >= targetLevel && !needsPhysicalModuleRepair(centerStack)) {
            if (userStatus != null) userStatus.accept(net.minecraft.network.chat.Component.translatable("fusion_status.retrodraconic.limit_reached").withStyle(net.minecraft.ChatFormatting.RED));
            return false;
        }

        if (userStatus != null) {
            userStatus.accept(net.minecraft.network.chat.Component.translatable("fusion_status.draconicevolution.ready").withStyle(net.minecraft.ChatFormatting.GREEN));
        }

        return true;
    }

    /**
     * When the item's tier reaches the target, the item counts as already holding targetLevel - 1,
     * so current 0, tier 3 and target 3 give 2; above the tier, the real level is used.
     */
    private int getEffectivePreviousLevel(int currentLvl, int maxAllowedTier) {
        if (targetLevel <= maxAllowedTier) {
            return Math.max(currentLvl, targetLevel - 1);
        }
        return currentLvl;
    }

    /**
     * True only when this upgrade uses the physical backend for the stack and the helper finds
     * that the installed module needs repair for targetLevel.
     */
    private boolean needsPhysicalModuleRepair(ItemStack centerStack) {
        return RetroUpgradeHelper.usesPhysicalUpgradeBackend(centerStack, upgradeType) && RetroUpgradeHelper.needsInstalledModuleRepair(centerStack, upgradeType, targetLevel);
    }

    @Override
    public ItemStack assemble(IFusionInventory inv, HolderLookup.Provider registryAccess) {
        // The result starts from a single-count copy of the catalyst, so it carries the catalyst's
        // existing data.
        ItemStack resultStack = inv.getCatalystStack().copy();
        resultStack.setCount(1);

        // The capability cache is invalidated before the new level is written, and the backend is
        // applied last, after the level and any flight-state clearing.
        RetroUpgradeHelper.invalidateDraconicCapabilityCache(resultStack);
        RetroUpgradeHelper.setUpgradeLevel(resultStack, upgradeType, targetLevel);

        if (upgradeType.equals("flight")) {
            RetroUpgradeHelper.clearDraconicFlightState(resultStack);
        }

        RetroUpgradeHelper.applyUpgradeBackend(resultStack, null, upgradeType);

        return resultStack;
    }

    public net.minecraft.world.item.crafting.RecipeSerializer<?> getSerializer() {
        return ModRecipeSerializers.RETRO_UPGRADE.get();
    }

    public static class Serializer implements net.minecraft.world.item.crafting.RecipeSerializer<RetroUpgradeRecipe> {
        /**
         * Each fusion ingredient is an object with a non-empty ingredient and a boolean consume
         * flag.
         */
        private static final com.mojang.serialization.Codec<FusionIngredient> INGREDIENT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(FusionIngredient::get),
                com.mojang.serialization.Codec.BOOL.fieldOf("consume").forGetter(FusionIngredient::consume)
        ).apply(instance, FusionIngredient::new));

        /**
         * The field names must match the recipe JSON. totalEnergy is encoded through
         * getEnergyCost, so once config is loaded an encoded recipe carries the configured cost
         * for levels 1 to 4.
         */
        public static final com.mojang.serialization.MapCodec<RetroUpgradeRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                net.minecraft.world.item.ItemStack.CODEC.fieldOf("result").forGetter(r -> r.getResultItem(null)),
                Ingredient.CODEC_NONEMPTY.fieldOf("catalyst").forGetter(RetroUpgradeRecipe::getCatalyst),
                com.mojang.serialization.Codec.LONG.fieldOf("totalEnergy").forGetter(RetroUpgradeRecipe::getEnergyCost),
                TechLevel.CODEC.fieldOf("techLevel").forGetter(RetroUpgradeRecipe::getRecipeTier),
                com.mojang.serialization.Codec.list(INGREDIENT_CODEC).fieldOf("ingredients").forGetter(RetroUpgradeRecipe::fusionIngredients),
                com.mojang.serialization.Codec.STRING.fieldOf("upgradeType").forGetter(r -> r.upgradeType),
                com.mojang.serialization.Codec.INT.fieldOf("targetLevel").forGetter(r -> r.targetLevel)
        ).apply(instance, RetroUpgradeRecipe::new));

        public static final StreamCodec<RegistryFriendlyByteBuf, RetroUpgradeRecipe> STREAM_CODEC = StreamCodec.of(
                Serializer::toNetwork,
                Serializer::fromNetwork
        );

        public com.mojang.serialization.MapCodec<RetroUpgradeRecipe> codec() {
            return CODEC;
        }

        public StreamCodec<RegistryFriendlyByteBuf, RetroUpgradeRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        /**
         * Fields are read in exactly the order toNetwork writes them: result, catalyst, ingredient
         * count as one byte, the ingredients, energy, tier index, upgrade type and target level.
         */
        private static RetroUpgradeRecipe fromNetwork(RegistryFriendlyByteBuf buffer) {
            ItemStack result = ItemStack.STREAM_CODEC.decode(buffer);
            Ingredient catalyst = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
            int ingredientCount = buffer.readByte();
            List<FusionIngredient> ingredients = new ArrayList<>();
            for (int i = 0; i < ingredientCount; i++) {
                ingredients.add(FusionIngredient.STREAM_CODEC.decode(buffer));
            }
            long energyCost = buffer.readLong();
            // The tier byte is clamped into the valid index range, so an out-of-range value maps
            // to the nearest end of TechLevel.VALUES.
            TechLevel recipeTier = TechLevel.VALUES[Mth.clamp(buffer.readByte(), 0, TechLevel.values().length - 1)];
            String upgradeType = ByteBufCodecs.STRING_UTF8.decode(buffer);
            int targetLevel = buffer.readInt();
            return new RetroUpgradeRecipe(result, catalyst, energyCost, recipeTier, ingredients, upgradeType, targetLevel);
        }

        private static void toNetwork(RegistryFriendlyByteBuf buffer, RetroUpgradeRecipe recipe) {
            ItemStack.STREAM_CODEC.encode(buffer, recipe.getResultItem(null));
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.getCatalyst());
            buffer.writeByte(recipe.fusionIngredients().size());
            for (FusionIngredient ingredient : recipe.fusionIngredients()) {
                FusionIngredient.STREAM_CODEC.encode(buffer, ingredient);
            }
            // The energy sent is getEnergyCost, so the receiver gets the config-based cost
            // whenever the sender's config is loaded.
            buffer.writeLong(recipe.getEnergyCost());
            buffer.writeByte(recipe.getRecipeTier().index);
            ByteBufCodecs.STRING_UTF8.encode(buffer, recipe.upgradeType);
            buffer.writeInt(recipe.targetLevel);
        }
    }
}

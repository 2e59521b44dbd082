/*
 * Modular armor item plugged into Draconic Evolution's module system for one armor slot. An
 * effective tier from 1 to 5 is derived from the registry path and the tech level. That tier sets
 * the module grid size, host provider name, texture prefix, energy capacity and transfer rate. The
 * module host gets the piece's categories and blacklist, plus per-piece settings: inertia
 * suppression on the chestplate, walk/run speed on the leggings and jump boost on the boots.
 * Dropped entities of this item keep extending their lifetime and take damage only from falling
 * out of the world.
 */
package com.alritor.retrodraconic.item;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.client.render.EquippedItemModel;
import com.brandon3055.brandonscore.items.EquippedModelItem;
import com.brandon3055.draconicevolution.DEConfig;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.config.ConfigProperty;
import com.brandon3055.draconicevolution.api.config.DecimalProperty;
import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.JumpData;
import com.brandon3055.draconicevolution.api.modules.data.SpeedData;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.ModuleCfg;
import com.brandon3055.draconicevolution.init.TechProperties;
import com.brandon3055.draconicevolution.items.equipment.IModularArmor;
import com.brandon3055.draconicevolution.items.equipment.IModularEnergyItem;
import com.alritor.retrodraconic.client.RetroArmorModelBridge;
import com.alritor.retrodraconic.init.RetroArmorMaterials;
import com.alritor.retrodraconic.init.RetroConfig;
import com.alritor.retrodraconic.util.RetroFlightSettings;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class RetroModularArmorItem extends ArmorItem implements IModularArmor, IModularEnergyItem, EquippedModelItem {
    private final TechLevel techLevel;
    private final RetroArmorPiece armorPiece;

    public RetroModularArmorItem(TechLevel techLevel, TechProperties properties, RetroArmorPiece armorPiece) {
        super(RetroArmorMaterials.get(techLevel), armorPiece.armorType(), properties);
        this.techLevel = Objects.requireNonNull(techLevel);
        this.armorPiece = Objects.requireNonNull(armorPiece);
    }

    public RetroArmorPiece getArmorPiece() {
        return armorPiece;
    }

    public String getArmorTexturePrefix(ItemStack stack) {
        // Returns null below tier 5, so only awakened items get this prefix.
        return getEffectiveTier(stack) >= 5 ? "awakened_chaotic" : null;
    }

    public boolean supportsUpgrade(String type) {
        return armorPiece.supportsUpgrade(type);
    }

    @Override
    public @NotNull String getCreatorModId(@NotNull ItemStack stack) {
        // A config switch decides which mod id is reported as the item's creator.
        return RetroConfig.showRetroItemsAsDraconicEvolution() ? "draconicevolution" : "retrodraconic";
    }

    @Override
    public TechLevel getTechLevel() {
        return techLevel;
    }

    @Override
    public @NotNull ModuleHostImpl instantiateHost(ItemStack stack) {
        // Grid size and provider name come from the effective tier. Categories start empty here
        // and are added by configureHost.
        ModuleHostImpl host = new ModuleHostImpl(
                techLevel,
                getGridWidth(stack),
                getGridHeight(stack),
                getProviderName(stack),
                ModuleCfg.removeInvalidModules,
                new ModuleCategory[0]
        );
        armorPiece.configureHost(host);

        // At most one piece-specific setting is added, and the helmet gets none.
        if (armorPiece == RetroArmorPiece.CHESTPLATE) {
            RetroFlightSettings.addInertiaSuppressionProperty(host, techLevel);
        } else if (armorPiece == RetroArmorPiece.LEGGINGS) {
            host.addPropertyBuilder(props -> {
                SpeedData speed = host.getModuleData(ModuleTypes.SPEED);
                // Without a speed module installed, the leggings expose no speed properties.
                if (speed == null) return;

                double maxSpeed = speed.speedMultiplier();
                // A limit of -1 means no cap. For example, a multiplier of 3.0 with a limit of 2.0
                // gives a maximum of 2.0.
                if (!RetroConfig.usesClassic12Mechanics() && DEConfig.armorSpeedLimit != -1) {
                    maxSpeed = Math.min(maxSpeed, DEConfig.armorSpeedLimit);
                }

                // Walk speed defaults to no boost, while run speed defaults to the full allowed
                // boost.
                props.add(new DecimalProperty("walk_speed", 0).min(0).max(maxSpeed).setFormatter(ConfigProperty.DecimalFormatter.PLUS_PERCENT_0));
                props.add(new DecimalProperty("run_speed", maxSpeed).min(0).max(maxSpeed).setFormatter(ConfigProperty.DecimalFormatter.PLUS_PERCENT_0));
            });
        } else if (armorPiece == RetroArmorPiece.BOOTS) {
            host.addPropertyBuilder(props -> {
                JumpData jump = host.getModuleData(ModuleTypes.JUMP_BOOST);
                if (jump == null) return;

                double jumpSetting = jump.multiplier();
                // Both jump settings default to, and are capped at, the installed jump multiplier.
                props.add(new DecimalProperty("jump_boost_run", jumpSetting).min(0.0D).max(jumpSetting).setFormatter(ConfigProperty.DecimalFormatter.PLUS_PERCENT_0));
                props.add(new DecimalProperty("jump_boost", jumpSetting).min(0.0D).max(jumpSetting).setFormatter(ConfigProperty.DecimalFormatter.PLUS_PERCENT_0));
            });
        }

        return host;
    }

    @Override
    public @NotNull ModularOPStorage instantiateOPStorage(ItemStack stack, Supplier<ModuleHost> hostSupplier) {
        // Capacity and transfer rate come from the tier tables below rather than from installed
        // modules alone.
        return new ModularOPStorage(hostSupplier, getLegacyArmorEnergy(stack), getLegacyArmorTransfer(stack));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        addModularItemInformation(stack, context, tooltip, flag);
    }

    @Override
    public boolean canBeHurtBy(ItemStack stack, DamageSource source) {
        // Only void damage can destroy a dropped entity of this item; fire, lava and explosions
        // cannot.
        return source.is(DamageTypes.FELL_OUT_OF_WORLD);
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        // setExtendedLifetime puts the entity's age far below zero, so it is applied again only
        // once the age climbs back to 0. This keeps the entity from ever reaching its despawn age.
        if (entity.getAge() >= 0) {
            entity.setExtendedLifetime();
        }
        return super.onEntityItemUpdate(stack, entity);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public @NotNull EquippedItemModel getExtendedModel(@NotNull LivingEntity entity, @NotNull ItemStack stack, EquipmentSlot slot, @NotNull HumanoidModel<?> parentModel, boolean slim) {
        return RetroArmorModelBridge.getExtendedModel(this, stack, parentModel);
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return true;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return damageBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        return damageBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return damageBarColour(stack);
    }

    private String getProviderName(ItemStack stack) {
        return getEffectiveTier(stack) >= 5 ? "awakened_chaotic_" + armorPiece.pathSuffix() : armorPiece.providerName();
    }

    private int getEffectiveTier(ItemStack stack) {
        // Any item whose path contains "awakened_chaotic" counts as tier 5, whatever its tech
        // level.
        String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        if (path.contains("awakened_chaotic")) return 5;

        // Chaotic maps to 4, draconic to 3 and wyvern to 2. Every other level falls to 1.
        return switch (techLevel) {
            case CHAOTIC -> 4;
            case DRACONIC -> 3;
            case WYVERN -> 2;
            default -> 1;
        };
    }

    /**
     * Grid by tier: tiers 1–2 get 6×5, tier 3 gets 8×6, tier 4 gets 10×8 and tier 5 gets 12×9.
     */
    private int getGridWidth(ItemStack stack) {
        return switch (getEffectiveTier(stack)) {
            case 3 -> 8;
            case 4 -> 10;
            case 5 -> 12;
            default -> 6;
        };
    }

    private int getGridHeight(ItemStack stack) {
        return switch (getEffectiveTier(stack)) {
            case 3 -> 6;
            case 4 -> 8;
            case 5 -> 9;
            default -> 5;
        };
    }

    /**
     * Capacity grows fourfold per step from 4,000,000 up to 256,000,000 at tier 5, with tier 2
     * sharing the base value.
     */
    private long getLegacyArmorEnergy(ItemStack stack) {
        return switch (getEffectiveTier(stack)) {
            case 3 -> 16000000L;
            case 4 -> 64000000L;
            case 5 -> 256000000L;
            default -> 4000000L;
        };
    }

    /**
     * Transfer runs 512,000, then 1,000,000, then 4,000,000, then 16,000,000 for tiers 1–2, 3, 4
     * and 5.
     */
    private long getLegacyArmorTransfer(ItemStack stack) {
        return switch (getEffectiveTier(stack)) {
            case 3 -> 1000000L;
            case 4 -> 4000000L;
            case 5 -> 16000000L;
            default -> 512000L;
        };
    }
}

/*
 * Changes modular bow behaviour in five places: a shorter draw with a speed module, a hook that
 * honours disabled auto fire, extra shot energy for explosive arrows both when cost is calculated
 * and on release, and marking spawned arrows. Energy and marking are handed to
 * RetroBowExplosiveArrows, which sees each arrow through the addFreshEntity redirect in
 * releaseUsing. The auto fire check reads three sources in order and stops at the first that
 * reports disabled.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.config.BooleanProperty;
import com.brandon3055.draconicevolution.api.config.ConfigProperty;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.SpeedData;
import com.brandon3055.draconicevolution.api.modules.entities.AutoFireEntity;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.brandon3055.draconicevolution.init.ItemData;
import com.brandon3055.draconicevolution.items.equipment.ModularBow;
import com.alritor.retrodraconic.util.RetroBowExplosiveArrows;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ModularBow.class, remap = false)
public abstract class ModularBowMixin {
    /**
     * Boolean property name looked up both in the stack's config property list and on the module
     * host.
     */
    private static final String AUTO_FIRE_ENABLED_PROPERTY = "auto_fire_mod.enable";

    @Inject(method = "getChargeTicks", at = @At("RETURN"), cancellable = true)
    private static void retrodraconic$slightlyBoostSpeedDraw(ItemStack stack, HolderLookup.Provider provider, CallbackInfoReturnable<Integer> cir) {
        try (ModuleHost host = DECapabilities.getHost(stack)) {
            // A missing host or speed data, or a multiplier of 0 or less, keeps the original
            // charge time.
            SpeedData speed = host == null ? null : host.getModuleData(ModuleTypes.SPEED);
            if (speed == null || speed.speedMultiplier() <= 0) {
                return;
            }

            int ticks = cir.getReturnValue();
            // Removes 10% rounded down, at least 1 tick, never going below 1: 25 ticks gives bonus
            // 2 and 23; 5 ticks gives max(1, 0) = 1 and 4; 1 tick stays 1.
            int bonus = Math.max(1, (int) Math.floor(ticks * 0.10D));
            cir.setReturnValue(Math.max(1, ticks - bonus));
        }
    }

    @Inject(method = "onUseTick", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$respectDisabledAutoFire(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks, CallbackInfo ci) {
        // Cancelling at HEAD skips the entire onUseTick body for that tick whenever auto fire is
        // disabled.
        if (retrodraconic$isAutoFireExplicitlyDisabled(stack)) {
            ci.cancel();
        }
    }

    @Inject(method = "calculateShotEnergy", at = @At("RETURN"), cancellable = true)
    private static void retrodraconic$addExplosiveArrowEnergy(ItemStack stack, HolderLookup.Provider provider, CallbackInfoReturnable<Long> cir) {
        // The original shot cost is passed to addExtraShotEnergy, and its result replaces the
        // return value.
        cir.setReturnValue(RetroBowExplosiveArrows.addExtraShotEnergy(cir.getReturnValue(), stack, provider));
    }

    /**
     * Catches each store to the first long local in releaseUsing; the trailing method parameters
     * give access to the stack and to the entity's registry access.
     */
    @ModifyVariable(method = "releaseUsing", at = @At("STORE"), ordinal = 0)
    private long retrodraconic$addExplosiveArrowReleaseEnergy(long baseEnergy, ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        return RetroBowExplosiveArrows.addExtraShotEnergy(baseEnergy, stack, entity.registryAccess());
    }

    @Redirect(
            method = "releaseUsing",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z")
    )
    private boolean retrodraconic$markExplosiveArrow(Level level, Entity entity) {
        // Every entity spawned through addFreshEntity in releaseUsing is marked before it joins
        // the level, and the original call's result is returned.
        RetroBowExplosiveArrows.markArrow(entity);
        return level.addFreshEntity(entity);
    }

    // Auto fire counts as disabled if the config property, the host property or the module entity says so
    private static boolean retrodraconic$isAutoFireExplicitlyDisabled(ItemStack stack) {
        // A missing component gives an empty list, so this source reports nothing.
        List<ConfigProperty> properties = stack.getOrDefault(ItemData.CONFIG_PROPERTIES.get(), List.of());
        for (ConfigProperty property : properties) {
            if (property instanceof BooleanProperty booleanProperty
                    && AUTO_FIRE_ENABLED_PROPERTY.equals(booleanProperty.getName())
                    && !booleanProperty.getValue()) {
                return true;
            }
        }

        // A null host is skipped; the host is closed by try-with-resources.
        try (ModuleHost host = DECapabilities.getHost(stack)) {
            if (host != null && host.hasBool(AUTO_FIRE_ENABLED_PROPERTY) && !host.getBool(AUTO_FIRE_ENABLED_PROPERTY).getValue()) {
                return true;
            }
        }

        List<ModuleEntity<?>> moduleEntities = stack.getOrDefault(ItemData.MODULE_ENTITIES.get(), List.of());
        for (ModuleEntity<?> moduleEntity : moduleEntities) {
            if (moduleEntity instanceof AutoFireEntity autoFireEntity && !autoFireEntity.getAutoFireEnabled()) {
                return true;
            }
        }

        // Only an explicit false counts as disabled; absent settings leave auto fire treated as
        // enabled.
        return false;
    }
}

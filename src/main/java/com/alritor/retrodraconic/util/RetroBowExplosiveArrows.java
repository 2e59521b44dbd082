/*
 * Reads a bow's explosive arrow module data and two host properties, an enabled toggle and a power
 * value, to get the active explosion power, capped by the module's maximum. The shot energy cost
 * grows with the square of that power. markArrow copies the power into the fired arrow's
 * persistent data. On impact, explodeIfMarked runs only on the server: it removes the tag,
 * explodes at the hit point with mob interaction and discards the arrow. An arrow that was never
 * marked does not explode.
 */
package com.alritor.retrodraconic.util;

import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.alritor.retrodraconic.init.ModModules;
import com.alritor.retrodraconic.modules.data.ExplosiveArrowData;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Handles explosive arrow settings of a bow and the world explosion on arrow impact.
 */
public final class RetroBowExplosiveArrows {
    public static final String ENABLED_PROPERTY = "retro_explosive_arrows";
    public static final String POWER_PROPERTY = "retro_explosive_arrow_power";

    /**
     * Arrow NBT key; carrying the power on the arrow means the impact does not need the bow.
     */
    private static final String EXPLOSION_POWER_TAG = "retrodraconic_explosive_arrow_power";

    private RetroBowExplosiveArrows() {
    }

    public static ExplosiveArrowData getData(ModuleHost host) {
        // A host without the module data yields ExplosiveArrowData.NONE.
        return host.getModuleData(ModModules.explosiveArrowType(), ExplosiveArrowData.NONE);
    }

    public static double getMaxExplosionPower(ModuleHost host) {
        return getData(host).maxExplosionPower();
    }

    public static double getActiveExplosionPower(ModuleHost host) {
        ExplosiveArrowData data = getData(host);
        double maxPower = data.maxExplosionPower();
        // With no usable maximum, the properties are not read at all.
        if (maxPower <= 0D) {
            return 0D;
        }

        if (!host.hasBool(ENABLED_PROPERTY) || !host.getBool(ENABLED_PROPERTY).getValue()) {
            return 0D;
        }

        // An absent power property counts as 0, and the result is clamped to 0..maxPower; a
        // configured 8 with a max of 5 gives 5.
        double configuredPower = host.hasDecimal(POWER_PROPERTY)
                ? host.getDecimal(POWER_PROPERTY).getValue() : 0D;
        return Mth.clamp(configuredPower, 0D, maxPower);
    }

    public static long addExtraShotEnergy(long baseEnergy, ItemStack stack, HolderLookup.Provider provider) {
        long extraEnergy = getExtraShotEnergy(stack, provider);
        if (extraEnergy <= 0L) {
            return baseEnergy;
        }

        // Subtracting first tests whether the sum would pass Long.MAX_VALUE without overflowing;
        // if it would, the cost saturates.
        return Long.MAX_VALUE - baseEnergy < extraEnergy ? Long.MAX_VALUE : baseEnergy + extraEnergy;
    }

    public static long getExtraShotEnergy(ItemStack stack, HolderLookup.Provider provider) {
        // try-with-resources closes the host once the power has been read.
        try (ModuleHost host = DECapabilities.getHost(stack)) {
            double power = getActiveExplosionPower(host);
            if (power <= 0D) {
                return 0L;
            }
            ExplosiveArrowData data = getData(host);
            // Example: power 3 and energyPerPowerSquared 1000 give 9000, rounded up to a whole
            // long.
            double cost = power * power * data.energyPerPowerSquared();
            return cost >= Long.MAX_VALUE ? Long.MAX_VALUE : (long) Math.ceil(cost);
        }
    }

    public static void markArrow(Entity entity) {
        if (!(entity instanceof AbstractArrow arrow)) {
            return;
        }

        // Power comes from the weapon item recorded on the arrow; arrows with an empty weapon
        // stack stay unmarked.
        ItemStack bowStack = arrow.getWeaponItem();
        if (bowStack.isEmpty()) {
            return;
        }

        try (ModuleHost host = DECapabilities.getHost(bowStack)) {
            double power = getActiveExplosionPower(host);
            if (power > 0D) {
                arrow.getPersistentData().putFloat(EXPLOSION_POWER_TAG, (float) power);
            }
        }
    }

    public static void explodeIfMarked(AbstractArrow arrow, HitResult hitResult) {
        Level level = arrow.level();
        if (level.isClientSide()) {
            return;
        }

        CompoundTag data = arrow.getPersistentData();
        if (!data.contains(EXPLOSION_POWER_TAG)) {
            return;
        }

        float power = data.getFloat(EXPLOSION_POWER_TAG);
        // The tag is removed before exploding so one arrow explodes at most once, even if another
        // impact is processed.
        data.remove(EXPLOSION_POWER_TAG);
        if (power <= 0F) {
            return;
        }

        Vec3 location = hitResult.getLocation();
        level.explode(
                arrow,
                location.x,
                location.y,
                location.z,
                power,
                Level.ExplosionInteraction.MOB
        );
        // The arrow is removed after exploding.
        arrow.discard();
    }
}

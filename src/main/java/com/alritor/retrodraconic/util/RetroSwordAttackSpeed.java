/*
 * Converts a modular sword's displayed attack speed into an attribute modifier by subtracting the
 * player base of 4.0. The displayed speed is a tier base value plus the Speed module multiplier
 * scaled by 0.3 and capped at 0.6. Any item whose registry path contains awakened_chaotic_sword
 * uses a base of 2.4 instead. Example: a Draconic sword with a Speed multiplier of 1 displays 1.7
 * + 0.3 = 2.0 and gets a modifier of -2.0.
 */
package com.alritor.retrodraconic.util;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.SpeedData;
import com.brandon3055.draconicevolution.items.equipment.ModularSword;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

/**
 * Computes the attack speed modifier of modular swords from their tier and Speed modules.
 */
public final class RetroSwordAttackSpeed {
    private static final double PLAYER_BASE_ATTACK_SPEED = 4.0D;

    /**
     * A multiplier of 2 or more reaches the 0.6 cap.
     */
    private static final double SWORD_SPEED_BOOST_SCALE = 0.3D;
    private static final double MAX_SWORD_SPEED_BOOST = 0.6D;

    private RetroSwordAttackSpeed() {
    }

    public static double getAttributeModifier(ModularSword sword, ItemStack stack) {
        return getDisplayedAttackSpeed(sword, stack) - PLAYER_BASE_ATTACK_SPEED;
    }

    /**
     * Returns the attack speed shown to players, including the capped Speed module bonus.
     */
    private static double getDisplayedAttackSpeed(ModularSword sword, ItemStack stack) {
        double baseSpeed = isAwakenedChaoticSword(stack) ? 2.4D : getBaseDisplayedAttackSpeed(sword.getTechLevel());
        double speedBoost = Math.min(
                MAX_SWORD_SPEED_BOOST,
                getSpeedModuleMultiplier(stack) * SWORD_SPEED_BOOST_SCALE
        );
        return baseSpeed + speedBoost;
    }

    private static boolean isAwakenedChaoticSword(ItemStack stack) {
        return BuiltInRegistries.ITEM
                .getKey(stack.getItem())
                .getPath()
                .contains("awakened_chaotic_sword");
    }

    private static double getBaseDisplayedAttackSpeed(TechLevel techLevel) {
        // WYVERN and every other tech level share 1.4.
        return switch (techLevel) {
            case DRACONIC -> 1.7D;
            case CHAOTIC -> 2.1D;
            case WYVERN -> 1.4D;
            default -> 1.4D;
        };
    }

    private static double getSpeedModuleMultiplier(ItemStack stack) {
        try (ModuleHost host = DECapabilities.getHost(stack)) {
            // A stack without a module host gets no Speed boost.
            if (host == null) {
                return 0D;
            }

            SpeedData speed = host.getModuleData(ModuleTypes.SPEED, new SpeedData(0));
            // Negative multipliers are clamped to 0 so the boost never lowers the base.
            return Math.max(0D, speed.speedMultiplier());
        }
    }
}

package com.alritor.retrodraconic.util;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.capability.PropertyProvider;
import com.brandon3055.draconicevolution.api.config.BooleanProperty;
import com.brandon3055.draconicevolution.api.config.ConfigProperty;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.FlightData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class RetroFlightSettings {

    public static final String INERTIA_SUPPRESSION = "retro_inertia_suppression";
    public static final String ELYTRA_DISPLAY = "retro_elytra_display";

    private static final Component INERTIA_SUPPRESSION_NAME = Component.m_237115_("item_prop.draconicevolution.retro_inertia_suppression");
    private static final Component INERTIA_SUPPRESSION_TOOLTIP = Component.m_237115_("item_prop.draconicevolution.retro_inertia_suppression.info");
    private static final Component ELYTRA_DISPLAY_NAME = Component.m_237115_("item_prop.draconicevolution.retro_elytra_display");
    private static final Component ELYTRA_DISPLAY_TOOLTIP = Component.m_237115_("item_prop.draconicevolution.retro_elytra_display.info");
    private static final double MOTION_EPSILON = 1.0E-5;
    private static final float INPUT_EPSILON = 0.0001F;

    private RetroFlightSettings() {}

    public static void addInertiaSuppressionProperty(ModuleHostImpl host, TechLevel techLevel) {
        host.addPropertyBuilder(properties -> {
            FlightData flight = host.getModuleData(ModuleTypes.FLIGHT);
            if (flight == null) {
                return;
            }

            if (flight.elytra()) {
                BooleanProperty elytraDisplay = new BooleanProperty(ELYTRA_DISPLAY, ELYTRA_DISPLAY_NAME, true)
                        .setFormatter(ConfigProperty.BooleanFormatter.ENABLED_DISABLED);
                elytraDisplay.setToolTip(() -> ELYTRA_DISPLAY_TOOLTIP);
                properties.add(elytraDisplay);
            }

            if (techLevel.index >= TechLevel.DRACONIC.index && flight.creative()) {
                BooleanProperty inertiaSuppression = new BooleanProperty(INERTIA_SUPPRESSION, INERTIA_SUPPRESSION_NAME, false)
                        .setFormatter(ConfigProperty.BooleanFormatter.ENABLED_DISABLED);
                inertiaSuppression.setToolTip(() -> INERTIA_SUPPRESSION_TOOLTIP);
                properties.add(inertiaSuppression);
            }
        });
    }

    public static void applyInertiaSuppression(Player player, boolean jumpInput, boolean shiftInput) {
        if (!player.m_7578_() || !player.m_150110_().f_35935_ || player.m_21255_() || player.m_20159_()) {
            return;
        }

        ItemStack chestpiece = player.m_6844_(EquipmentSlot.CHEST);
        if (chestpiece.m_41619_()) {
            return;
        }

        ModuleHost host = chestpiece.getCapability(DECapabilities.MODULE_HOST_CAPABILITY).orElse(null);
        if (!(host instanceof PropertyProvider properties) || !properties.hasBool(INERTIA_SUPPRESSION)) {
            return;
        }

        FlightData flight = host.getModuleData(ModuleTypes.FLIGHT);
        if (flight == null || !flight.creative() || !properties.getBool(INERTIA_SUPPRESSION).getValue()) {
            return;
        }

        dampenIdleFlightMovement(player, jumpInput, shiftInput);
    }

    // Zeroes motion on each axis group that currently has no player input.
    private static void dampenIdleFlightMovement(Player player, boolean jumpInput, boolean shiftInput) {
        Vec3 motion = player.m_20184_();
        boolean hasHorizontalInput = Math.abs(player.f_20900_) > INPUT_EPSILON || Math.abs(player.f_20902_) > INPUT_EPSILON;
        boolean hasVerticalInput = jumpInput || shiftInput || Math.abs(player.f_20901_) > INPUT_EPSILON;

        double x = hasHorizontalInput ? motion.f_82479_ : 0.0D;
        double y = hasVerticalInput ? motion.f_82480_ : 0.0D;
        double z = hasHorizontalInput ? motion.f_82481_ : 0.0D;

        if (Math.abs(motion.f_82479_ - x) > MOTION_EPSILON
                || Math.abs(motion.f_82480_ - y) > MOTION_EPSILON
                || Math.abs(motion.f_82481_ - z) > MOTION_EPSILON) {
            player.m_20334_(x, y, z);
        }
    }

    public static boolean shouldDisplayElytra(ItemStack stack) {
        if (stack.m_41619_()) {
            return true;
        }

        ModuleHost host = stack.getCapability(DECapabilities.MODULE_HOST_CAPABILITY).orElse(null);
        if (host instanceof PropertyProvider properties && properties.hasBool(ELYTRA_DISPLAY)) {
            return properties.getBool(ELYTRA_DISPLAY).getValue();
        }
        return true;
    }
}

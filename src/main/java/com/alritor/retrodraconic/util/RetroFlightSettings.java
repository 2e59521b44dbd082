/*
 * Adds two switches to modular chestpieces and acts on them: one controls whether the elytra is
 * displayed, the other stops creative flight from drifting. addInertiaSuppressionProperty
 * registers a property builder on a module host. applyInertiaSuppression and shouldDisplayElytra
 * later look up the properties it creates by key on the worn or given stack.
 * applyInertiaSuppression takes the current jump and sneak input and zeroes any motion component
 * the player isn't steering.
 */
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

    private static final Component INERTIA_SUPPRESSION_NAME = Component.translatable("item_prop.draconicevolution.retro_inertia_suppression");
    private static final Component INERTIA_SUPPRESSION_TOOLTIP = Component.translatable("item_prop.draconicevolution.retro_inertia_suppression.info");
    private static final Component ELYTRA_DISPLAY_NAME = Component.translatable("item_prop.draconicevolution.retro_elytra_display");
    private static final Component ELYTRA_DISPLAY_TOOLTIP = Component.translatable("item_prop.draconicevolution.retro_elytra_display.info");
    /**
     * A motion change smaller than this is not written back; input magnitudes below INPUT_EPSILON
     * count as no input.
     */
    private static final double MOTION_EPSILON = 1.0E-5;
    private static final float INPUT_EPSILON = 0.0001F;

    private RetroFlightSettings() {}

    public static void addInertiaSuppressionProperty(ModuleHostImpl host, TechLevel techLevel) {
        host.addPropertyBuilder(properties -> {
            FlightData flight = host.getModuleData(ModuleTypes.FLIGHT);
            if (flight == null) {
                return;
            }

            // The elytra toggle exists only when the flight module offers elytra, and it defaults
            // to shown.
            if (flight.elytra()) {
                BooleanProperty elytraDisplay = new BooleanProperty(ELYTRA_DISPLAY, ELYTRA_DISPLAY_NAME, true)
                        .setFormatter(ConfigProperty.BooleanFormatter.ENABLED_DISABLED);
                elytraDisplay.setToolTip(() -> ELYTRA_DISPLAY_TOOLTIP);
                properties.add(elytraDisplay);
            }

            // Inertia suppression needs Draconic tech level or higher plus creative flight, and it
            // starts switched off.
            if (techLevel.index >= TechLevel.DRACONIC.index && flight.creative()) {
                BooleanProperty inertiaSuppression = new BooleanProperty(INERTIA_SUPPRESSION, INERTIA_SUPPRESSION_NAME, false)
                        .setFormatter(ConfigProperty.BooleanFormatter.ENABLED_DISABLED);
                inertiaSuppression.setToolTip(() -> INERTIA_SUPPRESSION_TOOLTIP);
                properties.add(inertiaSuppression);
            }
        });
    }

    public static void applyInertiaSuppression(Player player, boolean jumpInput, boolean shiftInput) {
        // Acts only on the client's own player while in ability flight, and not while gliding or
        // mounted.
        if (!player.isLocalPlayer() || !player.getAbilities().flying || player.isFallFlying() || player.isPassenger()) {
            return;
        }

        ItemStack chestpiece = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chestpiece.isEmpty()) {
            return;
        }

        ModuleHost host = chestpiece.getCapability(DECapabilities.Host.ITEM);
        // A missing key means the property builder did not add the switch for this chestpiece, so
        // nothing is done.
        if (!(host instanceof PropertyProvider properties) || !properties.hasBool(INERTIA_SUPPRESSION)) {
            return;
        }

        FlightData flight = host.getModuleData(ModuleTypes.FLIGHT);
        // Creative flight is checked again at call time, and the switch must also be on.
        if (flight == null || !flight.creative() || !properties.getBool(INERTIA_SUPPRESSION).getValue()) {
            return;
        }

        dampenIdleFlightMovement(player, jumpInput, shiftInput);
    }

    // Zeroes motion on each axis group that currently has no player input.
    private static void dampenIdleFlightMovement(Player player, boolean jumpInput, boolean shiftInput) {
        Vec3 motion = player.getDeltaMovement();
        // xxa and zza are the strafe and forward inputs and yya is the vertical one; jump or sneak
        // also count as vertical input.
        boolean hasHorizontalInput = Math.abs(player.xxa) > INPUT_EPSILON || Math.abs(player.zza) > INPUT_EPSILON;
        boolean hasVerticalInput = jumpInput || shiftInput || Math.abs(player.yya) > INPUT_EPSILON;

        // Example: motion (0.3, 0.1, -0.2) with only forward held gives (0.3, 0, -0.2); with no
        // input at all it gives (0, 0, 0).
        double x = hasHorizontalInput ? motion.x : 0.0D;
        double y = hasVerticalInput ? motion.y : 0.0D;
        double z = hasHorizontalInput ? motion.z : 0.0D;

        // Writes only when some component actually changes, so motion already at zero on idle axes
        // is not reset on every call.
        if (Math.abs(motion.x - x) > MOTION_EPSILON
                || Math.abs(motion.y - y) > MOTION_EPSILON
                || Math.abs(motion.z - z) > MOTION_EPSILON) {
            player.setDeltaMovement(x, y, z);
        }
    }

    public static boolean shouldDisplayElytra(ItemStack stack) {
        if (stack.isEmpty()) {
            // An empty stack, a stack without a property-bearing host, or one without the switch
            // all show the elytra by default.
            return true;
        }

        ModuleHost host = stack.getCapability(DECapabilities.Host.ITEM);
        if (host instanceof PropertyProvider properties && properties.hasBool(ELYTRA_DISPLAY)) {
            return properties.getBool(ELYTRA_DISPLAY).getValue();
        }
        return true;
    }
}

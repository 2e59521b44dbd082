/*
 * Tests the inertia-suppression flight property on chestpieces, which is reached through the DE
 * module host. `keys` reads a chestpiece's property names. `flying` puts the stack on a flying
 * client player. `tick` resets the player's motion to `DRIFT`, posts a NeoForge entity post-tick
 * event and returns whatever motion the handlers leave behind. Because `tick` always restores
 * `DRIFT` first, each assertion sees only the effect of a single tick under the current input and
 * ability state.
 */
package com.alritor.retrodraconic;

import static com.alritor.retrodraconic.BuiltInShieldTest.stack;
import static com.brandon3055.draconicevolution.init.DEContent.*;
import static com.brandon3055.draconicevolution.init.DEModules.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brandon3055.draconicevolution.api.capability.*;
import host.ModLoader;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.Test;

// Chestpiece flight properties, and inertia suppression on the client player's tick.
class FlightSettingsTest {
    /**
     * Every component is nonzero, so a result shows which axes were cleared and which were kept.
     */
    static final Vec3 DRIFT = new Vec3(0.3, 0.2, 0.1);

    @Test
    void inertiaSuppressionStopsIdleFlightDrift() throws Exception {
        ModLoader.start();
        ItemStack chest = stack(CHESTPIECE_DRACONIC.get(), DRACONIC_FLIGHT.get());
        // `keys` copies the map's key set in order, so this also fixes the order of the two
        // properties.
        assertEquals(List.of("retro_elytra_display", "retro_inertia_suppression"), keys(chest));
        try (ModuleHost host = DECapabilities.getHost(chest)) {
            host.getBool("retro_inertia_suppression").setValue(true);
        }
        LocalPlayer player = flying(chest);
        // No strafe, no jump and flying on clears all three components.
        assertEquals(Vec3.ZERO, tick(player));
        player.xxa = 1;
        // With sideways input set, only the vertical part is cleared: (0.3, 0.2, 0.1) becomes
        // (0.3, 0, 0.1).
        assertEquals(new Vec3(0.3, 0, 0.1), tick(player));
        player.input.jumping = true;
        // While jumping, nothing is cleared.
        assertEquals(DRIFT, tick(player));
        player.input.jumping = false;
        player.getAbilities().flying = false;
        // Here the flying ability is off but `xxa` is still 1, and the drift is left whole.
        assertEquals(DRIFT, tick(player));
    }

    @Test
    void inertiaNeedsDraconicCreativeFlightAndIsOffByDefault() throws Exception {
        ModLoader.start();
        // The property appears only when the Draconic chestpiece carries the Draconic flight
        // module; pairing either one with a Wyvern counterpart yields only the elytra display
        // property.
        assertEquals(List.of("retro_elytra_display"), keys(stack(CHESTPIECE_DRACONIC.get(), WYVERN_FLIGHT.get())));
        assertEquals(List.of("retro_elytra_display"), keys(stack(CHESTPIECE_WYVERN.get(), DRACONIC_FLIGHT.get())));
        // On a fresh stack the property has never been set, and the drift passes through
        // unchanged.
        assertEquals(DRIFT, tick(flying(stack(CHESTPIECE_DRACONIC.get(), DRACONIC_FLIGHT.get()))));
    }

    /**
     * Closes the host after copying the keys, so the returned list does not depend on the host
     * staying open.
     */
    static List<String> keys(ItemStack chest) {
        try (ModuleHost host = DECapabilities.getHost(chest)) {
            return List.copyOf(host.getPropertyMap().keySet());
        }
    }

    static LocalPlayer flying(ItemStack chest) {
        // The client level is built with a null argument and is used only to hold the player.
        LocalPlayer player = new LocalPlayer(new ClientLevel(null));
        player.setItemSlot(EquipmentSlot.CHEST, chest);
        player.getAbilities().flying = true;
        return player;
    }

    static Vec3 tick(LocalPlayer player) {
        // Posts the post-tick event, so handlers that adjust motion after the entity's own tick
        // act on the motion set just before.
        player.setDeltaMovement(DRIFT);
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(player));
        return player.getDeltaMovement();
    }
}

/*
 * Wears DE boots carrying modules, using BuiltInShieldTest's wearing and stack helpers. It posts
 * jump, fall and tick events on the game bus and reads back the resulting vertical motion, fall
 * distance and step height. jump zeroes motion first, so the y it returns comes only from the
 * handlers. fall always starts from a 5-block fall with a damage multiplier of 1.
 */
package com.alritor.retrodraconic;

import static com.alritor.retrodraconic.BuiltInShieldTest.*;
import static com.alritor.retrodraconic.init.ModItems.*;
import static com.brandon3055.draconicevolution.init.DEModules.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brandon3055.draconicevolution.api.capability.*;
import host.ModLoader;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.junit.jupiter.api.Test;

// Retro boots on the game bus: jump boost, fall reduction, hill step.
class RetroBootsTest {
    @Test
    void bootsBoostJumpsCutFallsAndRaiseStepHeight() throws Exception {
        ModLoader.start();
        Player player = wearing(stack(DRACONIC_BOOTS.get(), DRACONIC_JUMP.get(), WYVERN_HILL_STEP.get()));
        // With default settings the jump y is 0.1 × 1.75 = 0.175, and the 5-block fall is cut to
        // 3.5.
        assertEquals(0.1F * 1.75F, jump(player), 1e-6);
        assertEquals(3.5F, fall(player));
        // Hill step raises step height to 1.1625. Sneaking leaves the jump at 0 and restores the
        // vanilla 0.6.
        assertEquals(1.1625, step(player), 1e-9);
        player.setShiftKeyDown(true);
        assertEquals(0, jump(player));
        assertEquals(0.6, step(player), 1e-9);
    }

    @Test
    void jumpSettingsCapWalkingAndRunningJumpsButNotFalls() throws Exception {
        ModLoader.start();
        ItemStack boots = stack(DRACONIC_BOOTS.get(), DRACONIC_JUMP.get());
        try (ModuleHost host = DECapabilities.getHost(boots)) {
            // Settings are changed before the boots are worn; walking jumps use jump_boost (0.1 ×
            // 1.25) and sprinting jumps use jump_boost_run (0.1 × 1.5).
            host.getDecimal("jump_boost").setValue(0.25);
            host.getDecimal("jump_boost_run").setValue(0.5);
        }
        Player player = wearing(boots);
        assertEquals(0.1F * 1.25F, jump(player), 1e-6);
        player.setSprinting(true);
        assertEquals(0.1F * 1.5F, jump(player), 1e-6);
        // The jump settings leave fall reduction at the same 3.5.
        assertEquals(3.5F, fall(player));
    }

    static double jump(Player player) {
        player.setDeltaMovement(Vec3.ZERO);
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        return player.getDeltaMovement().y;
    }

    static float fall(Player player) {
        return NeoForge.EVENT_BUS.post(new LivingFallEvent(player, 5F, 1F)).getDistance();
    }

    static double step(Player player) {
        // Step height is read from the attribute after a pre-tick event, so the handler adjusts it
        // on each tick.
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(player));
        return player.getAttribute(Attributes.STEP_HEIGHT).getValue();
    }
}

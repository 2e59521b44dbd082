/*
 * On every post-tick of the local player, passes the current jump and sneak inputs to
 * RetroFlightSettings for its inertia suppression. Other entities are ignored, and so is any tick
 * where the player's input is null.
 */
package com.alritor.retrodraconic.client;

import com.alritor.retrodraconic.RetroDraconic;
import com.alritor.retrodraconic.util.RetroFlightSettings;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = RetroDraconic.MOD_ID, value = Dist.CLIENT)
public final class RetroFlightClientHandler {
    private RetroFlightClientHandler() {
    }

    @SubscribeEvent
    public static void onClientPlayerTick(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof LocalPlayer player && player.input != null) {
            RetroFlightSettings.applyInertiaSuppression(player, player.input.jumping, player.input.shiftKeyDown);
        }
    }
}

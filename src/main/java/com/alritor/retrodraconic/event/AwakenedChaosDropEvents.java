/*
 * Subscribes a static handler to living-entity death events on the retrodraconic bus; its body is
 * empty, so deaths pass through unchanged.
 */
package com.alritor.retrodraconic.event;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "retrodraconic")
public final class AwakenedChaosDropEvents {
    private AwakenedChaosDropEvents() {
    }

    @SubscribeEvent
    public static void onGuardianDeath(LivingDeathEvent event) {
    }
}

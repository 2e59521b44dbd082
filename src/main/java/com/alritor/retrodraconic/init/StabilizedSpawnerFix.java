/*
 * Vetoes spawner-made mobs whose spawn position overlaps something, by checking each one as its
 * spawn is finalized.
 */
package com.alritor.retrodraconic.init;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

/**
 * The annotation registers this class's static subscriber methods on the event bus automatically.
 */
@EventBusSubscriber(modid = "retrodraconic")
public class StabilizedSpawnerFix {

    // Cancels spawner spawns whose bounding box would collide with blocks or entities.
    @SubscribeEvent
    public static void onSpawnerCheck(FinalizeSpawnEvent event) {
        // Natural, command and other spawn types pass through unchecked.
        if (event.getSpawnType() == MobSpawnType.SPAWNER) {
            Mob mob = event.getEntity();
            // The test uses the mob's box at its proposed position; noCollision returns false on
            // any overlap.
            if (!mob.level().noCollision(mob, mob.getBoundingBox())) {
                event.setSpawnCancelled(true);
            }
        }
    }
}

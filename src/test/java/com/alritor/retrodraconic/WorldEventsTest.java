/*
 * Exercises three world hooks on one shared ServerLevel. Spawner spawns inside a draconium chest
 * are cancelled. Dragon respawn and death sequences shorten under a speed multiplier. A killed
 * guardian leaves an invulnerable, orbiting Chaos Dragon Heart that stays in place. spawn posts
 * FinalizeSpawnEvent the way the game would before adding the mob, and sequenceTicks counts ticks
 * per stage of an EndDragonFight. The tests read the level's entity list.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.ModItems;
import com.alritor.retrodraconic.item.AwakenedChaosHeartItem;
import com.brandon3055.draconicevolution.entity.guardian.*;
import com.brandon3055.draconicevolution.init.DEContent;
import host.ModLoader;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.dimension.end.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import org.junit.jupiter.api.Test;

// Spawner guard; dragon sequence speed; Chaos Dragon Heart.
class WorldEventsTest {
    /**
     * A single static level for all tests in the class, so blocks and entities added by one test
     * are still there for the next.
     */
    static final ServerLevel LEVEL = new ServerLevel(RegistryAccess.EMPTY);

    @Test
    void collidingSpawnerSpawnIsCancelled() throws Exception {
        ModLoader.start();
        // A chest fills the origin block. A mob at x 0.5, z 0.5 stands inside it, while one at x
        // 5.5 is clear of it.
        LEVEL.setBlock(new BlockPos(0, 0, 0), DEContent.DRACONIUM_CHEST.get().defaultBlockState(), 3);
        assertFalse(spawn(0.5, MobSpawnType.SPAWNER));
        assertTrue(spawn(5.5, MobSpawnType.SPAWNER));
        // Only the spawner case inside the chest is refused; a natural spawn at the same spot
        // still joins.
        assertTrue(spawn(0.5, MobSpawnType.NATURAL));
    }

    // As NeoForge's spawner does: the mob joins unless its FinalizeSpawnEvent says the spawn is cancelled.
    static boolean spawn(double x, MobSpawnType type) {
        Mob mob = new Mob(LEVEL);
        mob.setPos(x, 0, 0.5);
        if (!NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, type)).isSpawnCancelled()) LEVEL.addFreshEntity(mob);
        // A contains check rather than a count, because LEVEL still holds mobs from earlier calls.
        return LEVEL.entities.contains(mob);
    }

    @Test
    void sequencesTakeHalfTheTicksAtMultiplierTwo() throws Throwable {
        ModLoader.start();
        // At the default speed: 101 ticks preparing, 401 for the pillars, 101 summoning and 200
        // for the dragon's death.
        assertArrayEquals(new int[] {101, 401, 101, 200}, sequenceTicks());
        // At multiplier 2 each count is halved and rounded up: 101 becomes 51, 401 becomes 201 and
        // 200 becomes 100.
        Configs.with("addons", "enderDragonSequenceSpeedMultiplier", 2.0,
                () -> assertArrayEquals(new int[] {51, 201, 51, 100}, sequenceTicks()));
    }

    // Ticks in the preparing, pillars and summoning stages and in the dragon's death.
    static int[] sequenceTicks() {
        EndDragonFight fight = new EndDragonFight(LEVEL, new BlockPos(0, 64, 0));
        fight.setDragonKilled(null);
        fight.respawnDragon(List.of());
        fight.tick();
        int[] ticks = new int[4];
        for (int stage = 1; stage < 4; stage++) {
            // Ticks while the fight stays in this stage, counting each tick into the stage's slot;
            // a stage the fight never enters counts 0.
            for (; fight.getRespawnStage() == DragonRespawnAnimation.values()[stage]; ticks[stage - 1]++) fight.tick();
        }
        // All ten pillars were summoned along the way.
        assertEquals(10, fight.pillarsSummoned);
        EnderDragon dragon = fight.getDragon();
        dragon.setHealth(0);
        // With health 0, the dragon is ticked until it is removed, and the count is the length of
        // its death.
        for (; !dragon.isRemoved(); ticks[3]++) dragon.tick();
        return ticks;
    }

    @Test
    void guardianDropsAFloatingChaosDragonHeart() throws Exception {
        ModLoader.start();
        DraconicGuardianEntity guardian = new DraconicGuardianEntity(null, LEVEL);
        guardian.setPos(0, 80, 0);
        new GuardianFightManager().processDragonDeath(guardian);
        // The heart is the newest entity in the level's list.
        ItemEntity heart = (ItemEntity) LEVEL.entities.get(LEVEL.entities.size() - 1);
        assertTrue(heart.getItem().is(ModItems.CHAOS_DRAGON_HEART.get()));
        assertTrue(heart.isInvulnerable() && AwakenedChaosHeartItem.isOrbiting(heart));
        // Given motion (1, 1, 1) and then 7000 ticks, the heart is still present, has no gravity,
        // is held at y 80 and has lost its x motion.
        heart.setDeltaMovement(1, 1, 1);
        for (int i = 0; i < 7000; i++) heart.tick();
        assertTrue(!heart.isRemoved() && heart.isNoGravity());
        assertEquals(80, heart.getY());
        assertEquals(0, heart.getDeltaMovement().x);
    }
}

// Stand-in for Minecraft's EndDragonFight (net.minecraft.world.level.dimension.end): the respawn sequence and its state.
package net.minecraft.world.level.dimension.end;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EndDragonFight {
    private final ServerLevel level;
    private final BlockPos origin;
    private DragonRespawnAnimation respawnStage;
    private int respawnTime;
    private List<EndCrystal> respawnCrystals = new ArrayList<>();
    private boolean dragonKilled, previouslyKilled;
    private EnderDragon dragon;
    /** Stand-in state: pillars in the End, pillars rebuilt so far, and sound/particle pulses played. */
    public int pillarCount = 10, pillarsSummoned, pulses;

    public EndDragonFight(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }

    public void respawnDragon(List<EndCrystal> crystals) {
        if (dragonKilled && respawnStage == null) {
            respawnCrystals = crystals;
            pillarsSummoned = 0;
            setRespawnStage(DragonRespawnAnimation.START);
        }
    }
    /**
     * This only advances the respawn; Minecraft's tick also tracks players, the dragon and the
     * crystals.
     */
    public void tick() {
        if (respawnStage != null) respawnStage.tick(level, this, respawnCrystals, respawnTime++, origin);
    }
    /**
     * There is no check here; Minecraft throws IllegalStateException when no respawn is in
     * progress.
     */
    public void setRespawnStage(DragonRespawnAnimation stage) {
        respawnTime = 0;
        if (stage == DragonRespawnAnimation.END) {
            respawnStage = null;
            dragonKilled = false;
            dragon = new EnderDragon(level);
            dragon.setDragonFight(this);
            level.addFreshEntity(dragon);
        } else {
            respawnStage = stage;
        }
    }
    public DragonRespawnAnimation getRespawnStage() { return respawnStage; }
    public void setDragonKilled(EnderDragon killed) {
        if (killed == dragon || dragon == null) {
            dragonKilled = true;
            previouslyKilled = true;
            dragon = null;
        }
    }
    public boolean hasPreviouslyKilledDragon() { return previouslyKilled; }
    public EnderDragon getDragon() { return dragon; }
}

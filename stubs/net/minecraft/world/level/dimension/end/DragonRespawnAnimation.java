// Stand-in for Minecraft's DragonRespawnAnimation (net.minecraft.world.level.dimension.end): the respawn stages.
// Each constant has a body so javac names them $1..$5; the DragonRespawn*Mixin classes target $2, $3, $4 and
// scale the int constants of their tick methods, so those stay in plain comparisons.
package net.minecraft.world.level.dimension.end;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.Level;

public enum DragonRespawnAnimation {
    START {
        @Override
        public void tick(ServerLevel level, EndDragonFight fight, List<EndCrystal> crystals, int time, BlockPos pos) {
            for (EndCrystal crystal : crystals) crystal.setBeamTarget(pos);
            fight.setRespawnStage(PREPARING_TO_SUMMON_PILLARS);
        }
    },
    PREPARING_TO_SUMMON_PILLARS {
        @Override
        public void tick(ServerLevel level, EndDragonFight fight, List<EndCrystal> crystals, int time, BlockPos pos) {
            if (time < 100) {
                // A pulse is counted at these times, where Minecraft plays a level event instead.
                if (time == 0 || time == 50 || time == 51 || time == 52 || time >= 95) fight.pulses = fight.pulses + 1;
            } else {
                fight.setRespawnStage(SUMMONING_PILLARS);
            }
        }
    },
    SUMMONING_PILLARS {
        @Override
        public void tick(ServerLevel level, EndDragonFight fight, List<EndCrystal> crystals, int time, BlockPos pos) {
            boolean start = time % 40 == 0;
            boolean end = time % 40 == 39;
            if (start || end) {
                int pillar = time / 40;
                if (pillar < fight.pillarCount) {
                    // This only records how many pillars are done; Minecraft also moves the
                    // crystal beams, blasts and rebuilds each pillar.
                    if (end) fight.pillarsSummoned = pillar + 1;
                } else if (start) {
                    fight.setRespawnStage(SUMMONING_DRAGON);
                }
            }
        }
    },
    SUMMONING_DRAGON {
        @Override
        public void tick(ServerLevel level, EndDragonFight fight, List<EndCrystal> crystals, int time, BlockPos pos) {
            if (time >= 100) {
                for (EndCrystal crystal : crystals) {
                    crystal.setBeamTarget(null);
                    level.explode(crystal, crystal.getX(), crystal.getY(), crystal.getZ(), 6.0F, Level.ExplosionInteraction.NONE);
                    crystal.discard();
                }
                fight.setRespawnStage(END);
            } else if (time >= 80) {
                fight.pulses = fight.pulses + 1;
            } else if (time == 0) {
                for (EndCrystal crystal : crystals) crystal.setBeamTarget(pos);
            } else if (time < 5) {
                fight.pulses = fight.pulses + 1;
            }
        }
    },
    END {
        @Override
        public void tick(ServerLevel level, EndDragonFight fight, List<EndCrystal> crystals, int time, BlockPos pos) {
        }
    };

    public abstract void tick(ServerLevel level, EndDragonFight fight, List<EndCrystal> crystals, int time, BlockPos pos);
}

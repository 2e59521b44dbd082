// Stand-in for Minecraft's EnderDragon (net.minecraft.world.entity.boss.enderdragon): the death sequence.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.end.EndDragonFight;

public class EnderDragon extends Mob {
    public int dragonDeathTime;
    public int deathExplosions;
    public int droppedExperience;
    private EndDragonFight dragonFight;

    public EnderDragon(Level level) { super(level); bbWidth = 16.0F; bbHeight = 8.0F; setHealth(200.0F); }
    public void setDragonFight(EndDragonFight fight) { dragonFight = fight; }

    // EnderDragonMixin scales the constants 200, 180, 150 and 5 here: keep them in plain comparisons.
    @Override
    protected void tickDeath() {
        dragonDeathTime = dragonDeathTime + 1;
        if (dragonDeathTime >= 180 && dragonDeathTime <= 200) deathExplosions = deathExplosions + 1;
        int xp = dragonFight != null && !dragonFight.hasPreviouslyKilledDragon() ? 12000 : 500;
        boolean server = !level().isClientSide();
        // Experience is summed into droppedExperience rather than spawned as orbs, and the
        // mob-loot game rule is not checked.
        if (server && dragonDeathTime > 150 && dragonDeathTime % 5 == 0) droppedExperience += (int) (xp * 0.08F);
        if (dragonDeathTime == 200) {
            if (server) droppedExperience += (int) (xp * 0.2F);
            if (dragonFight != null) dragonFight.setDragonKilled(this);
            discard();
        }
    }
}

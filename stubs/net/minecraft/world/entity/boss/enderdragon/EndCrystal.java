// Stand-in for Minecraft's EndCrystal (net.minecraft.world.entity.boss.enderdragon): a crystal that can be given a beam target.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EndCrystal extends Entity {
    public EndCrystal(Level level, double x, double y, double z) { super(level); bbWidth = bbHeight = 2.0F; setPos(x, y, z); }
    /**
     * Beam target is discarded.
     */
    public void setBeamTarget(BlockPos target) { }
}

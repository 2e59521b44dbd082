// Stand-in for Draconic Evolution's DraconicGuardianEntity (entity.guardian): the chaos guardian.
package com.brandon3055.draconicevolution.entity.guardian;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class DraconicGuardianEntity extends Mob {
    public DraconicGuardianEntity(EntityType<? extends Mob> type, Level level) { super(type, level); }
}

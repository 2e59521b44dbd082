// Stand-in for Draconic Evolution's GuardianFightManager (entity.guardian): the guardian fight and its loot.
package com.brandon3055.draconicevolution.entity.guardian;

import com.brandon3055.draconicevolution.init.DEContent;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GuardianFightManager {
    /** Drops the dragon heart where the guardian died (one ItemEntity.setItem call, GuardianFightManagerMixin). */
    public void processDragonDeath(DraconicGuardianEntity guardian) {
        Level level = guardian.level();
        ItemEntity heart = new ItemEntity(level, guardian.getX(), guardian.getY(), guardian.getZ(), ItemStack.EMPTY);
        heart.setItem(new ItemStack(DEContent.DRAGON_HEART.get()));
        level.addFreshEntity(heart);
    }
}

// Stand-in for Draconic Evolution's DraconicArrowEntity (entity.projectile): the modular bow's arrow.
package com.brandon3055.draconicevolution.entity.projectile;

import com.brandon3055.draconicevolution.init.DEContent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class DraconicArrowEntity extends AbstractArrow {
    public DraconicArrowEntity(EntityType<? extends DraconicArrowEntity> type, Level level) { super(type, level); }

    public DraconicArrowEntity(Level level, LivingEntity shooter, ItemStack bow) {
        super(DEContent.DRACONIC_ARROW, shooter, level, ItemStack.EMPTY, bow);
    }

    // Declared overrides: DraconicArrowEntityMixin injects at their TAIL.
    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
    }
}

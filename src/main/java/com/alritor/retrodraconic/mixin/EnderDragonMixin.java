/*
 * Scales the literals 200, 180 and 150 in EnderDragon.tickDeath through
 * DragonSequenceSpeed.scaleTick, and the literal 5 through scaleInterval. Each hook uses require =
 * 0, so a literal missing from tickDeath is skipped instead of failing.
 */
package com.alritor.retrodraconic.mixin;

import com.alritor.retrodraconic.util.DragonSequenceSpeed;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(EnderDragon.class)
public abstract class EnderDragonMixin {
    @ModifyConstant(method = "tickDeath", constant = @Constant(intValue = 200), require = 0)
    private int retrodraconic$accelerateDeathEnd(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }

    @ModifyConstant(method = "tickDeath", constant = @Constant(intValue = 180), require = 0)
    private int retrodraconic$accelerateExplosionStart(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }

    @ModifyConstant(method = "tickDeath", constant = @Constant(intValue = 150), require = 0)
    private int retrodraconic$accelerateExperienceStart(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }

    /**
     * Every occurrence of 5 in tickDeath is matched, so any use of that literal in the method is
     * scaled with scaleInterval rather than scaleTick.
     */
    @ModifyConstant(method = "tickDeath", constant = @Constant(intValue = 5), require = 0)
    private int retrodraconic$accelerateExperienceInterval(int original) {
        return DragonSequenceSpeed.scaleInterval(original);
    }
}

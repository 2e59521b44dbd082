/*
 * Rescales tick intervals inside the tick method of the third anonymous stage of the vanilla
 * DragonRespawnAnimation, using DragonSequenceSpeed.
 */
package com.alritor.retrodraconic.mixin;

import com.alritor.retrodraconic.util.DragonSequenceSpeed;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "net.minecraft.world.level.dimension.end.DragonRespawnAnimation$3")
public abstract class DragonRespawnPillarsMixin {
    /**
     * Each int constant 40 in tick is replaced by the scaled interval. With require = 0, no error
     * is raised if the constant is absent.
     */
    @ModifyConstant(method = "tick", constant = @Constant(intValue = 40), require = 0)
    private int retrodraconic$acceleratePillarInterval(int original) {
        return DragonSequenceSpeed.scaleInterval(original);
    }

    @ModifyConstant(method = "tick", constant = @Constant(intValue = 39), require = 0)
    private int retrodraconic$acceleratePillarIntervalEnd(int original) {
        // Each constant 39 is replaced by scaleIntervalEnd applied to the 40-tick interval rather
        // than to the 39 itself.
        return DragonSequenceSpeed.scaleIntervalEnd(40);
    }
}

/*
 * Scales the integer literals 100, 80 and 5 in the tick method of the respawn animation's fourth
 * anonymous stage class through DragonSequenceSpeed.scaleTick. As with the other respawn stage,
 * require = 0 lets a missing literal be skipped without error.
 */
package com.alritor.retrodraconic.mixin;

import com.alritor.retrodraconic.util.DragonSequenceSpeed;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "net.minecraft.world.level.dimension.end.DragonRespawnAnimation$4")
public abstract class DragonRespawnSummoningDragonMixin {
    @ModifyConstant(method = "tick", constant = @Constant(intValue = 100), require = 0)
    private int retrodraconic$accelerateSummoningEnd(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }

    @ModifyConstant(method = "tick", constant = @Constant(intValue = 80), require = 0)
    private int retrodraconic$accelerateFinalPulseStart(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }

    /**
     * Every literal 5 in tick is matched, and here it goes through scaleTick, not scaleInterval as
     * in the dragon death hook.
     */
    @ModifyConstant(method = "tick", constant = @Constant(intValue = 5), require = 0)
    private int retrodraconic$accelerateEarlyPulseEnd(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }
}

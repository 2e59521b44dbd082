/*
 * Rewrites integer literals in the tick method of the dragon respawn animation's second anonymous
 * stage class, sending each one through DragonSequenceSpeed.scaleTick so all of that stage's
 * thresholds follow one shared scaling rule. Every hook is a ModifyConstant with require = 0, so a
 * literal that is absent from the game's bytecode is skipped instead of failing mixin application.
 */
package com.alritor.retrodraconic.mixin;

import com.alritor.retrodraconic.util.DragonSequenceSpeed;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "net.minecraft.world.level.dimension.end.DragonRespawnAnimation$2")
public abstract class DragonRespawnPreparingMixin {
    /**
     * With no ordinal or slice, every occurrence of the literal 100 in tick is replaced, not only
     * the first.
     */
    @ModifyConstant(method = "tick", constant = @Constant(intValue = 100), require = 0)
    private int retrodraconic$acceleratePreparingEnd(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }

    @ModifyConstant(method = "tick", constant = @Constant(intValue = 50), require = 0)
    private int retrodraconic$accelerateMidPulseStart(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }

    /**
     * The literals 50, 51 and 52 are scaled independently, so depending on scaleTick their scaled
     * values may not stay consecutive or distinct.
     */
    @ModifyConstant(method = "tick", constant = @Constant(intValue = 51), require = 0)
    private int retrodraconic$accelerateMidPulseMiddle(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }

    @ModifyConstant(method = "tick", constant = @Constant(intValue = 52), require = 0)
    private int retrodraconic$accelerateMidPulseEnd(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }

    @ModifyConstant(method = "tick", constant = @Constant(intValue = 95), require = 0)
    private int retrodraconic$accelerateFinalPulseStart(int original) {
        return DragonSequenceSpeed.scaleTick(original);
    }
}

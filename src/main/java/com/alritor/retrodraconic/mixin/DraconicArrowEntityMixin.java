/*
 * Applies the same end-of-hit explosion check to Draconic Evolution's own arrow entity. Its
 * onHitEntity and onHitBlock are hooked here directly, passing the arrow and hit result to
 * RetroBowExplosiveArrows.explodeIfMarked.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.entity.projectile.DraconicArrowEntity;
import com.alritor.retrodraconic.util.RetroBowExplosiveArrows;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DraconicArrowEntity.class, remap = false)
public abstract class DraconicArrowEntityMixin {

    /**
     * TAIL runs the check only after this entity's own hit handling has finished.
     */
    @Inject(method = "onHitEntity", at = @At("TAIL"))
    private void retrodraconic$explodeOnEntityHit(EntityHitResult result, CallbackInfo ci) {
        // The double cast through Object is needed because the compiler sees the mixin class, not
        // the arrow type it is merged into.
        RetroBowExplosiveArrows.explodeIfMarked((AbstractArrow) (Object) this, result);
    }

    @Inject(method = "onHitBlock", at = @At("TAIL"))
    private void retrodraconic$explodeOnBlockHit(BlockHitResult result, CallbackInfo ci) {
        RetroBowExplosiveArrows.explodeIfMarked((AbstractArrow) (Object) this, result);
    }
}

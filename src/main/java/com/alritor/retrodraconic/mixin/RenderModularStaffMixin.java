/*
 * When the retro DE models are enabled, this cancels RenderModularStaff.doMixinStuff at its head.
 * The staff's custom player-model adjustment is then skipped, and the model keeps its existing
 * pose.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.client.render.item.RenderModularStaff;
import com.alritor.retrodraconic.client.RetroResourcePackState;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RenderModularStaff.class, remap = false)
public abstract class RenderModularStaffMixin {

    @Inject(method = "doMixinStuff", at = @At("HEAD"), cancellable = true)
    private static void retrodraconic$useVanillaStaffPoseWhenRetroPackEnabled(
            LivingEntity context,
            PlayerModel<?> playerModel,
            CallbackInfo ci
    ) {
        // With the retro models disabled, the original method runs unchanged for every entity.
        if (RetroResourcePackState.isRetroDeModelsEnabled()) {
            ci.cancel();
        }
    }
}

/*
 * When the retro DE models are enabled, this cancels Draconic Evolution's first-person hand render
 * override for modular staffs, so the override's handling is skipped for them.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.client.handler.ModularItemRenderOverrideHandler;
import com.brandon3055.draconicevolution.items.equipment.ModularStaff;
import com.alritor.retrodraconic.client.RetroResourcePackState;

import net.neoforged.neoforge.client.event.RenderHandEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModularItemRenderOverrideHandler.class, remap = false)
public abstract class ModularItemRenderOverrideHandlerMixin {

    @Inject(method = "renderHandEvent", at = @At("HEAD"), cancellable = true)
    private static void retrodraconic$useVanillaFirstPersonStaffRender(RenderHandEvent event, CallbackInfo ci) {
        // Both conditions must hold. Other items, or a disabled retro model state, run the
        // original override. Cancelling at HEAD skips its whole body.
        if (RetroResourcePackState.isRetroDeModelsEnabled() && event.getItemStack().getItem() instanceof ModularStaff) {
            ci.cancel();
        }
    }
}

/*
 * Cancels DraconicNetwork.sendOpenItemConfig at its start whenever showGrid is true, so only open
 * requests without the module grid are sent.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.network.DraconicNetwork;

import net.minecraft.core.RegistryAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DraconicNetwork.class, remap = false)
public class DraconicNetworkMixin {

    @Inject(method = "sendOpenItemConfig", at = @At("HEAD"), cancellable = true)
    private static void retrodraconic$blockModuleGrid(RegistryAccess access, boolean showGrid, CallbackInfo ci) {
        // Requests with showGrid false run the original method unchanged.
        if (showGrid) {
            ci.cancel();
        }
    }
}

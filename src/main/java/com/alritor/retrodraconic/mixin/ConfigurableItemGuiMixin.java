/*
 * Cancels ConfigurableItemGui.openModulesGui at its start. Every call to it therefore returns
 * without doing anything, and the modules grid never opens through this method.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.client.gui.modular.itemconfig.ConfigurableItemGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ConfigurableItemGui.class, remap = false)
public abstract class ConfigurableItemGuiMixin {

    @Inject(method = "openModulesGui", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$killSmallGridButton(CallbackInfo ci) {
        ci.cancel();
    }
}

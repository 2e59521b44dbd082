package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.client.render.item.ToolRenderBase;
import com.alritor.retrodraconic.client.render.AwakenedChaosToolTextureOverride;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Points the renderers marked with {@link AwakenedChaosToolTextureOverride} at the awakened_chaotic_ textures. */
@Mixin(value = ToolRenderBase.class, remap = false)
public abstract class ToolRenderBaseMixin {
    @Shadow public String texturePath;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void retrodraconic$redirectAwakenedTexture(TechLevel techLevel, String tool, CallbackInfo ci) {
        String redirected = (Object) this instanceof AwakenedChaosToolTextureOverride ? AwakenedChaosToolTextureOverride.redirectTexturePath(texturePath) : null;
        if (redirected != null) {
            texturePath = redirected;
        }
    }
}

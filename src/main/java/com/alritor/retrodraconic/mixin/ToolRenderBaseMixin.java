/*
 * Rewrites the path argument, argument index 1, of the ResourceLocation built in
 * ToolRenderBase.basePart, for renderer instances that implement AwakenedChaosToolTextureOverride;
 * the namespace is left alone.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.client.render.item.ToolRenderBase;
import com.alritor.retrodraconic.client.render.AwakenedChaosToolTextureOverride;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Points the renderers marked with {@link AwakenedChaosToolTextureOverride} at the awakened_chaotic_ textures. */
@Mixin(value = ToolRenderBase.class, remap = false)
public abstract class ToolRenderBaseMixin {
    @ModifyArg(method = "basePart", at = @At(value = "INVOKE", target = "Lnet/minecraft/resources/ResourceLocation;fromNamespaceAndPath(Ljava/lang/String;Ljava/lang/String;)Lnet/minecraft/resources/ResourceLocation;"), index = 1)
    private String retrodraconic$redirectAwakenedTexture(String texturePath) {
        String redirected = (Object) this instanceof AwakenedChaosToolTextureOverride ? AwakenedChaosToolTextureOverride.redirectTexturePath(texturePath) : null;
        // A null from redirectTexturePath, or a renderer without the marker, keeps DE's path.
        return redirected != null ? redirected : texturePath;
    }
}

/*
 * Re-exposes five render state shards inherited from RenderStateShard as package-visible constants
 * for building armor render types. The private constructor exists only to satisfy the superclass,
 * and the class is never instantiated.
 */
package com.alritor.retrodraconic.client.model;

import net.minecraft.client.renderer.RenderStateShard;

final class RetroArmorRenderStates extends RenderStateShard {
    private RetroArmorRenderStates() {
        super("", () -> {}, () -> {});
    }

    /**
     * Each constant is the superclass's own shared instance, so render types built from these
     * match the game's armor cutout state.
     */
    static final ShaderStateShard ARMOR_CUTOUT_NO_CULL_SHADER = RenderStateShard.RENDERTYPE_ARMOR_CUTOUT_NO_CULL_SHADER;
    static final TransparencyStateShard NO_TRANSPARENCY_STATE = RenderStateShard.NO_TRANSPARENCY;
    static final CullStateShard NO_CULL_STATE = RenderStateShard.NO_CULL;
    static final LightmapStateShard LIGHTMAP_STATE = RenderStateShard.LIGHTMAP;
    static final OverlayStateShard OVERLAY_STATE = RenderStateShard.OVERLAY;
}

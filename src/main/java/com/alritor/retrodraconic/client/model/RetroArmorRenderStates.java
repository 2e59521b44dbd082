package com.alritor.retrodraconic.client.model;

import net.minecraft.client.renderer.RenderStateShard;

final class RetroArmorRenderStates extends RenderStateShard {
    private RetroArmorRenderStates() {
        super("", () -> {}, () -> {});
    }

    static final ShaderStateShard ARMOR_CUTOUT_NO_CULL_SHADER = RenderStateShard.f_173111_;
    static final TransparencyStateShard NO_TRANSPARENCY_STATE = RenderStateShard.f_110134_;
    static final CullStateShard NO_CULL_STATE = RenderStateShard.f_110110_;
    static final LightmapStateShard LIGHTMAP_STATE = RenderStateShard.f_110152_;
    static final OverlayStateShard OVERLAY_STATE = RenderStateShard.f_110154_;
}

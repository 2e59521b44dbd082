// Stand-in for Minecraft's RenderStateShard: named render states and the texture state.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
    public static final RenderStateShard RENDERTYPE_ARMOR_CUTOUT_NO_CULL_SHADER = new RenderStateShard("armor_cutout_no_cull"),
            NO_TRANSPARENCY = new RenderStateShard("no_transparency"), NO_CULL = new RenderStateShard("no_cull"),
            LIGHTMAP = new RenderStateShard("lightmap"), OVERLAY = new RenderStateShard("overlay");
    protected final String name;

    public RenderStateShard(String name) { this.name = name; }

    @Override public String toString() { return name; }

    public static class TextureStateShard extends RenderStateShard {
        public final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) { super("texture"); this.texture = texture; }
    }
}

// Stand-in for Minecraft's BakedModel: only the flags the mod's item renderers override.
package net.minecraft.client.resources.model;

public interface BakedModel {
    boolean useAmbientOcclusion();
    boolean isGui3d();
    boolean usesBlockLight();
}

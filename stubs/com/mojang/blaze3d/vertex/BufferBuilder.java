// Stand-in for blaze3d's BufferBuilder: records the vertex positions and colours it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>(), colours = new ArrayList<>();
    public VertexConsumer addVertex(float x, float y, float z) { vertices.add(new float[]{x, y, z}); return this; }
    public VertexConsumer setColor(float r, float g, float b, float a) { colours.add(new float[]{r, g, b, a}); return this; }
    /**
     * UV, overlay, light and normal are dropped here, while Minecraft's BufferBuilder stores them.
     */
    public VertexConsumer setUv(float u, float v) { return this; }
    public VertexConsumer setOverlay(int overlay) { return this; }
    public VertexConsumer setLight(int light) { return this; }
    public VertexConsumer setNormal(float x, float y, float z) { return this; }
}

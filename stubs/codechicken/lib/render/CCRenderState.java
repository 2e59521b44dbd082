// Stand-in for CCL's CCRenderState: keeps the bound consumer, light and overlay; writes vertices to the consumer.
package codechicken.lib.render;

import codechicken.lib.vec.Vector3;
import codechicken.lib.vec.Vertex5;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

public class CCRenderState {
    private static final CCRenderState INSTANCE = new CCRenderState();
    public VertexConsumer consumer;
    public int brightness, overlay;
    public final Vertex5 vert = new Vertex5();
    public final Vector3 normal = new Vector3();

    public static CCRenderState instance() { return INSTANCE; }
    public void reset() { consumer = null; brightness = overlay = 0; }
    /**
     * The format is ignored, unlike CCL, which uses it to choose which vertex elements to write.
     */
    public void bind(VertexConsumer consumer, VertexFormat fmt) { this.consumer = consumer; }

    public void writeVert() {
        consumer.addVertex((float) vert.vec.x, (float) vert.vec.y, (float) vert.vec.z).setColor(1F, 1F, 1F, 1F).setUv((float) vert.uv.u, (float) vert.uv.v)
                .setOverlay(overlay).setLight(brightness).setNormal((float) normal.x, (float) normal.y, (float) normal.z);
    }
}

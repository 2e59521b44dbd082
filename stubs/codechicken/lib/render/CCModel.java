// Stand-in for CCL's CCModel: a triangle list of Vertex5 with per-vertex normals.
package codechicken.lib.render;

import codechicken.lib.render.pipeline.IVertexOperation;
import codechicken.lib.vec.Vector3;
import codechicken.lib.vec.Vertex5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CCModel {
    public Vertex5[] verts;
    public Vector3[] normals;

    public CCModel(Vertex5[] verts, Vector3[] normals) { this.verts = verts; this.normals = normals; }

    public Vertex5[] getVertices() { return verts; }

    public static CCModel combine(Collection<CCModel> models) {
        List<Vertex5> v = new ArrayList<>();
        List<Vector3> n = new ArrayList<>();
        for (CCModel m : models) for (int i = 0; i < m.verts.length; i++) { v.add(m.verts[i].copy()); n.add(m.normals[i].copy()); }
        return new CCModel(v.toArray(new Vertex5[0]), n.toArray(new Vector3[0]));
    }

    public CCModel computeNormals() {
        for (int i = 0; i + 2 < verts.length; i += 3) {
            Vector3 a = verts[i].vec, n = verts[i + 1].vec.copy().subtract(a).crossProduct(verts[i + 2].vec.copy().subtract(a)).normalize();
            for (int k = 0; k < 3; k++) normals[i + k] = n.copy();
        }
        return this;
    }

    public void render(CCRenderState state, IVertexOperation... ops) {
        for (int i = 0; i < verts.length; i++) {
            state.vert.set(verts[i]);
            state.normal.set(normals[i]);
            for (IVertexOperation op : ops) op.operate(state);
            state.writeVert();
        }
    }
}

// Stand-in for CCL's Vertex5: a position plus a UV.
package codechicken.lib.vec;

import codechicken.lib.vec.uv.UV;

public class Vertex5 {
    public Vector3 vec;
    public UV uv;

    public Vertex5() { this(new Vector3(), new UV()); }
    public Vertex5(Vector3 vec, UV uv) { this.vec = vec; this.uv = uv; }

    public Vertex5 set(Vertex5 o) { vec.set(o.vec); uv.u = o.uv.u; uv.v = o.uv.v; return this; }
    public Vertex5 copy() { return new Vertex5(vec.copy(), uv.copy()); }
}

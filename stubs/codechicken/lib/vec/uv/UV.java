// Stand-in for CCL's UV: a texture coordinate pair.
package codechicken.lib.vec.uv;

public class UV {
    public double u, v;

    public UV() {}
    public UV(double u, double v) { this.u = u; this.v = v; }
    public UV copy() { return new UV(u, v); }
}

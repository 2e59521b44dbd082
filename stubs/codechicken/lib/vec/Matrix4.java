// Stand-in for CCL's Matrix4: row-major 4x4, right-multiplied like GL; a vertex operation.
package codechicken.lib.vec;

import codechicken.lib.render.CCRenderState;
import codechicken.lib.render.pipeline.IVertexOperation;
import com.mojang.blaze3d.vertex.PoseStack;

public class Matrix4 implements IVertexOperation {
    public final double[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4() {}
    public Matrix4(Matrix4 o) { System.arraycopy(o.m, 0, m, 0, 16); }
    public Matrix4(PoseStack stack) { this(stack.last()); }

    public Matrix4 multiply(double... b) {
        double[] r = new double[16];
        for (int i = 0; i < 64; i++) r[i / 16 * 4 + i % 4] += m[i / 16 * 4 + i / 4 % 4] * b[i / 4 % 4 * 4 + i % 4];
        System.arraycopy(r, 0, m, 0, 16);
        return this;
    }

    public Matrix4 translate(double x, double y, double z) { return multiply(1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1); }
    public Matrix4 scale(double s) { return scale(s, s, s); }
    public Matrix4 scale(double x, double y, double z) { return multiply(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1); }

    public Matrix4 rotate(double angle, Vector3 axis) {
        Vector3 a = axis.copy().normalize();
        double c = Math.cos(angle), s = Math.sin(angle), t = 1 - c, x = a.x, y = a.y, z = a.z;
        return multiply(t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0, t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0,
                t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0, 0, 0, 0, 1);
    }

    public void apply(Vector3 v, boolean normal) {
        double w = normal ? 0 : 1;
        v.set(m[0] * v.x + m[1] * v.y + m[2] * v.z + m[3] * w, m[4] * v.x + m[5] * v.y + m[6] * v.z + m[7] * w, m[8] * v.x + m[9] * v.y + m[10] * v.z + m[11] * w);
    }

    @Override
    public void operate(CCRenderState state) {
        apply(state.vert.vec, false);
        apply(state.normal, true);
        state.normal.normalize();
    }
}

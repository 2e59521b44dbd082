// Stand-in for BrandonsCore's Vector2 (com.brandon3055.brandonscore.api.math): a 2D point.
package com.brandon3055.brandonscore.api.math;

public class Vector2 {
    public double x, y;

    public Vector2(double x, double y) { this.x = x; this.y = y; }
}

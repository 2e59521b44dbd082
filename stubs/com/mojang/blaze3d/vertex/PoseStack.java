// Stand-in for blaze3d's PoseStack: a stack of CCL Matrix4 transforms.
package com.mojang.blaze3d.vertex;

import codechicken.lib.vec.Matrix4;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Matrix4> stack = new ArrayDeque<>();
    public PoseStack() { stack.push(new Matrix4()); }
    public Matrix4 last() { return stack.peek(); }
    public void pushPose() { stack.push(new Matrix4(last())); }
    /**
     * Popping the base entry is ignored here; Minecraft's PoseStack has no such guard.
     */
    public void popPose() { if (stack.size() > 1) stack.pop(); }
    public void translate(double x, double y, double z) { last().translate(x, y, z); }
    public void scale(float x, float y, float z) { last().scale(x, y, z); }
}

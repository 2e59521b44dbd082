// Stand-in for Minecraft's ModelPart: pivot, rotation and children; translateAndRotate moves a PoseStack.
package net.minecraft.client.model.geom;

import codechicken.lib.vec.Vector3;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) { this.children = children; }

    public ModelPart getChild(String name) { return children.get(name); }

    public void copyFrom(ModelPart o) {
        x = o.x; y = o.y; z = o.z;
        xRot = o.xRot; yRot = o.yRot; zRot = o.zRot;
    }

    public void translateAndRotate(PoseStack pose) {
        pose.translate(x / 16F, y / 16F, z / 16F);
        pose.last().rotate(zRot, Vector3.Z_POS).rotate(yRot, Vector3.Y_POS).rotate(xRot, Vector3.X_POS);
    }
}

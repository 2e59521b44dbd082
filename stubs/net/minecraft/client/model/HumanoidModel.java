// Stand-in for Minecraft's HumanoidModel: the six body parts (vanilla pivots); drawing does nothing.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    private static final String[] NAMES = {"head", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
    public final ModelPart head, body, rightArm, leftArm, rightLeg, leftLeg;
    public boolean crouching, young;

    public HumanoidModel(ModelPart root) {
        head = root.getChild("head");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        float[] pivots = {0, 0, 0, 0, 0, 0, -5, 2, 0, 5, 2, 0, -1.9F, 12, 0, 1.9F, 12, 0};
        for (int i = 0; i < 6; i++) mesh.getRoot().addOrReplaceChild(NAMES[i], pivots[i * 3], pivots[i * 3 + 1] + yOffset, pivots[i * 3 + 2]);
        return mesh;
    }

    private ModelPart[] parts() { return new ModelPart[]{head, body, rightArm, leftArm, rightLeg, leftLeg}; }

    public void copyPropertiesTo(HumanoidModel<?> model) {
        for (int i = 0; i < 6; i++) model.parts()[i].copyFrom(parts()[i]);
        model.crouching = crouching;
        model.young = young;
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int colour) {}
}

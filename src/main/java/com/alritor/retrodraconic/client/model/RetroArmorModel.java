/*
 * Ties one armour piece to the shared OBJ geometry for its tech level and draws it while worn. The
 * superclass is built from the vanilla humanoid mesh only so its head, body, arm and leg parts
 * receive the wearer's pose. Those posed parts are handed to the geometry, which does all drawing
 * from render instead of renderToBuffer.
 */
package com.alritor.retrodraconic.client.model;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.client.render.EquippedItemModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.alritor.retrodraconic.item.RetroArmorPiece;

import java.util.Objects;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Draconic/Wyvern/Chaotic armour model that renders one armour piece using the
 * legacy OBJ geometry.
 */
public class RetroArmorModel<T extends LivingEntity> extends HumanoidModel<T> implements EquippedItemModel {
    private final RetroArmorPiece piece;
    private final RetroArmorGeometry geometry;

    public RetroArmorModel(TechLevel techLevel, RetroArmorPiece piece) {
        this(techLevel, piece, null);
    }

    public RetroArmorModel(TechLevel techLevel, RetroArmorPiece piece, String texturePrefix) {
        // A plain humanoid mesh with no inflation, baked at a 64×64 texture size; its cubes are
        // never drawn, and only its part poses are read.
        super(HumanoidModel.createMesh(new CubeDeformation(0.0F), 0.0F).getRoot().bake(64, 64));
        this.piece = Objects.requireNonNull(piece);
        // A null piece or tech level throws here, while a null texturePrefix lets the geometry
        // fall back to the tech level's own prefix; models with the same tech level and prefix
        // share one cached geometry.
        this.geometry = RetroArmorGeometry.get(Objects.requireNonNull(techLevel), texturePrefix);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int colour) {
        // Drawing happens in render(); nothing is drawn here.
    }

    @Override
    public void render(LivingEntity entity, PoseStack poseStack, MultiBufferSource buffers, ItemStack stack, int packedLight, int packedOverlay, float partialTicks) {
        renderPiece(poseStack, buffers, packedLight, packedOverlay);
    }

    /**
     * Each piece passes the posed parts its geometry follows: the chestplate uses body and both
     * arms, the leggings use body (for the belt) and both legs, and the boots use only the legs.
     */
    private void renderPiece(PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        switch (piece) {
            case HELMET -> geometry.renderHead(poseStack, buffers, packedLight, packedOverlay, head);
            case CHESTPLATE -> {
                geometry.renderChest(poseStack, buffers, packedLight, packedOverlay, body, rightArm, leftArm);
            }
            case LEGGINGS -> geometry.renderLeggings(poseStack, buffers, packedLight, packedOverlay, body, rightLeg, leftLeg);
            case BOOTS -> geometry.renderBoots(poseStack, buffers, packedLight, packedOverlay, rightLeg, leftLeg);
        }
    }
}

/*
 * Loads and caches legacy OBJ armour geometry for a tech level and draws it either attached to a
 * humanoid model's posed parts or as a standalone chest item. An instance built through get parses
 * nine OBJ models and resolves nine texture locations up front; model names come from the tech
 * level, while textures may use a separate prefix. Every draw follows one chain: a starting matrix
 * (a vanilla part's pose or a fixed item transform), then a per-part offset, scale and axis
 * rotation from the tech level's TransformSet, then drawing through a per-texture triangle
 * RenderType shared by all instances.
 */
package com.alritor.retrodraconic.client.model;

import codechicken.lib.render.CCModel;
import codechicken.lib.render.CCRenderState;
import codechicken.lib.render.model.OBJParser;
import codechicken.lib.render.pipeline.IVertexOperation;
import codechicken.lib.vec.Matrix4;
import codechicken.lib.vec.Vector3;
import codechicken.lib.vec.Vertex5;

import com.brandon3055.brandonscore.api.TechLevel;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public final class RetroArmorGeometry {
    private static final double BODY_SCALE = 0.0625;
    /**
     * Head and leg scales are about 1/13 and 1/14, slightly larger than the body's 1/16.
     */
    private static final double HEAD_SCALE = 0.07692308;
    private static final double LEG_SCALE = 0.071428575;
    /**
     * A half turn about this unit axis sends (x, y, z) to (−z, −y, −x); for example (1, 0, 0)
     * becomes (0, 0, −1), so Y is flipped and X and Z are swapped with both negated.
     */
    private static final Vector3 OBJ_ROTATION_AXIS = new Vector3(-1.0, 0.0, 1.0).normalize();
    /**
     * Keyed by tech level name plus resolved texture prefix; read and written only inside the
     * synchronized get methods.
     */
    private static final Map<String, RetroArmorGeometry> CACHE = new HashMap<>();
    /**
     * One RenderType per texture, created on first use and shared by every geometry instance that
     * uses that texture.
     */
    private static final Map<ResourceLocation, RenderType> TRIANGLE_RENDER_TYPES = new HashMap<>();

    private final CCModel head;
    private final CCModel body;
    private final CCModel rightArm;
    private final CCModel leftArm;
    private final CCModel belt;
    private final CCModel rightLeg;
    private final CCModel leftLeg;
    private final CCModel rightBoot;
    private final CCModel leftBoot;

    private final ResourceLocation headTexture;
    private final ResourceLocation bodyTexture;
    private final ResourceLocation rightArmTexture;
    private final ResourceLocation leftArmTexture;
    private final ResourceLocation beltTexture;
    private final ResourceLocation rightLegTexture;
    private final ResourceLocation leftLegTexture;
    private final ResourceLocation rightBootTexture;
    private final ResourceLocation leftBootTexture;

    private final TransformSet transforms;

    /**
     * The texture prefix falls back to the model prefix when null; with DRACONIC and prefix "x",
     * the helmet model is models/armor/draconic_helmet.obj but its texture is
     * textures/models/armor/x_helmet.png.
     */
    private RetroArmorGeometry(TechLevel techLevel, String texturePrefix) {
        String modelPrefix = getPrefix(techLevel);
        String resolvedTexturePrefix = texturePrefix == null ? modelPrefix : texturePrefix;
        this.transforms = getTransforms(techLevel);

        this.head = loadModel(modelPrefix + "_helmet");
        this.body = loadModel(modelPrefix + "_body");
        this.rightArm = loadModel(modelPrefix + "_right_arm");
        this.leftArm = loadModel(modelPrefix + "_left_arm");
        this.belt = loadModel(modelPrefix + "_belt");
        this.rightLeg = loadModel(modelPrefix + "_right_leg");
        this.leftLeg = loadModel(modelPrefix + "_left_leg");
        this.rightBoot = loadModel(modelPrefix + "_right_boot");
        this.leftBoot = loadModel(modelPrefix + "_left_boot");

        this.headTexture = texture(resolvedTexturePrefix + "_helmet");
        this.bodyTexture = texture(resolvedTexturePrefix + "_body");
        this.rightArmTexture = texture(resolvedTexturePrefix + "_right_arm");
        this.leftArmTexture = texture(resolvedTexturePrefix + "_left_arm");
        this.beltTexture = texture(resolvedTexturePrefix + "_belt");
        this.rightLegTexture = texture(resolvedTexturePrefix + "_right_leg");
        this.leftLegTexture = texture(resolvedTexturePrefix + "_left_leg");
        this.rightBootTexture = texture(resolvedTexturePrefix + "_right_boot");
        this.leftBootTexture = texture(resolvedTexturePrefix + "_left_boot");
    }

    public static synchronized RetroArmorGeometry get(TechLevel techLevel) {
        return get(techLevel, null);
    }

    /**
     * A null prefix is resolved before building the key, so get(DRACONIC) and get(DRACONIC,
     * "draconic") both map to "DRACONIC:draconic" and share one instance; the constructor applies
     * the same fallback, so the cached object always matches its key.
     */
    public static synchronized RetroArmorGeometry get(TechLevel techLevel, String texturePrefix) {
        String resolvedTexturePrefix = texturePrefix == null ? getPrefix(techLevel) : texturePrefix;
        String cacheKey = techLevel.name() + ":" + resolvedTexturePrefix;
        return CACHE.computeIfAbsent(cacheKey, key -> new RetroArmorGeometry(techLevel, texturePrefix));
    }

    void renderHead(PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay,
            ModelPart headPart) {
        renderAttached(poseStack, buffers, packedLight, packedOverlay, headPart, head, headTexture, transforms.head);
    }

    void renderChest(PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay,
            ModelPart bodyPart, ModelPart rightArmPart, ModelPart leftArmPart) {
        renderAttached(poseStack, buffers, packedLight, packedOverlay, bodyPart, body, bodyTexture, transforms.body);
        renderAttached(poseStack, buffers, packedLight, packedOverlay, rightArmPart, rightArm, rightArmTexture, transforms.rightArm);
        renderAttached(poseStack, buffers, packedLight, packedOverlay, leftArmPart, leftArm, leftArmTexture, transforms.leftArm);
    }

    /**
     * The belt follows the body part, not a leg, so it moves with the torso.
     */
    void renderLeggings(PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay,
            ModelPart bodyPart, ModelPart rightLegPart, ModelPart leftLegPart) {
        renderAttached(poseStack, buffers, packedLight, packedOverlay, bodyPart, belt, beltTexture, transforms.belt);
        renderAttached(poseStack, buffers, packedLight, packedOverlay, rightLegPart, rightLeg, rightLegTexture, transforms.rightLeg);
        renderAttached(poseStack, buffers, packedLight, packedOverlay, leftLegPart, leftLeg, leftLegTexture, transforms.leftLeg);
    }

    void renderBoots(PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay,
            ModelPart rightLegPart, ModelPart leftLegPart) {
        renderAttached(poseStack, buffers, packedLight, packedOverlay, rightLegPart, rightBoot, rightBootTexture, transforms.rightBoot);
        renderAttached(poseStack, buffers, packedLight, packedOverlay, leftLegPart, leftBoot, leftBootTexture, transforms.leftBoot);
    }

    /**
     * Draws the chest pieces with no humanoid pose: the base matrix moves to (0.5, 1.05, 0.5),
     * turns half a turn about Z and scales by 0.85. The belt is included here although worn
     * rendering draws it with the leggings.
     */
    public void renderChestItem(PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        Matrix4 matrix = new Matrix4(poseStack)
                .translate(0.5, 1.05, 0.5)
                .rotate(Math.PI, Vector3.Z_POS)
                .scale(0.85);

        // Each part starts from a new Matrix4 built from the shared base, so one part's offset and
        // scale do not carry into the next.
        renderStandalonePart(buffers, packedLight, packedOverlay, body, bodyTexture, matrix, transforms.body);
        renderStandalonePart(buffers, packedLight, packedOverlay, rightArm, rightArmTexture, matrix, transforms.rightArm);
        renderStandalonePart(buffers, packedLight, packedOverlay, leftArm, leftArmTexture, matrix, transforms.leftArm);
        renderStandalonePart(buffers, packedLight, packedOverlay, belt, beltTexture, matrix, transforms.belt);
    }

    private void renderAttached(PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay,
            ModelPart part, CCModel model, ResourceLocation texture, PartTransform transform) {
        // Push and pop keep the part's translateAndRotate from leaking into the caller's pose or
        // into the next part drawn on the same stack.
        poseStack.pushPose();
        part.translateAndRotate(poseStack);
        // The matrix is taken after the part's transform, so the OBJ follows the limb's current
        // position and rotation.
        Matrix4 matrix = applyLegacyTransform(new Matrix4(poseStack), transform);
        renderStandalone(buffers, packedLight, packedOverlay, model, texture, matrix);
        poseStack.popPose();
    }

    private static void renderStandalonePart(MultiBufferSource buffers, int packedLight, int packedOverlay,
            @NotNull CCModel model, @NotNull ResourceLocation texture, @NotNull Matrix4 baseMatrix,
            @NotNull PartTransform transform) {
        renderStandalone(buffers, packedLight, packedOverlay, model, texture,
                applyLegacyTransform(new Matrix4(baseMatrix), transform));
    }

    /**
     * Composes the part's offset, uniform scale and the fixed axis rotation onto the matrix in
     * that call order; both callers pass a newly built Matrix4.
     */
    private static Matrix4 applyLegacyTransform(@NotNull Matrix4 matrix, @NotNull PartTransform transform) {
        return matrix
                .translate(transform.offsetX, transform.offsetY, transform.offsetZ)
                .scale(transform.scale)
                .rotate(Math.PI, OBJ_ROTATION_AXIS);
    }

    private static void renderStandalone(MultiBufferSource buffers, int packedLight, int packedOverlay,
            @NotNull CCModel model, @NotNull ResourceLocation texture, @NotNull Matrix4 matrix) {
        // The render type draws in TRIANGLES mode, so the model's vertices are consumed three at a
        // time.
        RenderType renderType = triangleArmorCutoutNoCull(texture);
        VertexConsumer vertexConsumer = buffers.getBuffer(Objects.requireNonNull(renderType));
        // The render state instance is shared, so reset clears anything an earlier user left
        // before this buffer is bound and the packed light and overlay are set.
        CCRenderState ccrs = CCRenderState.instance();
        ccrs.reset();
        ccrs.bind(vertexConsumer, DefaultVertexFormat.NEW_ENTITY);
        ccrs.brightness = packedLight;
        ccrs.overlay = packedOverlay;
        // The matrix is the only vertex operation applied while the model's vertices are written.
        model.render(ccrs, new IVertexOperation[]{matrix});
    }

    private static RenderType triangleArmorCutoutNoCull(ResourceLocation texture) {
        return TRIANGLE_RENDER_TYPES.computeIfAbsent(texture, RetroArmorGeometry::createTriangleArmorCutoutNoCull);
    }

    /**
     * Uses the armour cutout shader with culling off, so back faces are still drawn; the texture
     * has no blur and no mipmaps, and there is no blending.
     */
    private static RenderType createTriangleArmorCutoutNoCull(ResourceLocation texture) {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_ARMOR_CUTOUT_NO_CULL_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(texture, false, false))
                .setTransparencyState(RenderStateShard.NO_TRANSPARENCY)
                .setCullState(RenderStateShard.NO_CULL)
                .setLightmapState(RenderStateShard.LIGHTMAP)
                .setOverlayState(RenderStateShard.OVERLAY)
                .createCompositeState(true);
        // Every per-texture type shares this name and differs only in its texture state; the
        // buffer size is 1536, crumbling is enabled and sorting is off.
        return RenderType.create("retrodraconic_armor_triangles", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.TRIANGLES, 1536, true, false, state);
    }

    /**
     * For example, "wyvern_belt" resolves to retrodraconic:models/armor/wyvern_belt.obj; the file
     * is parsed without its material file, every object group is merged into one model, V is
     * flipped, and normals are then computed from the merged geometry.
     */
    private static CCModel loadModel(String path) {
        ResourceLocation modelLoc = ResourceLocation.fromNamespaceAndPath(
                "retrodraconic", "models/armor/" + path + ".obj");
        Map<String, CCModel> parsed = new OBJParser(modelLoc).ignoreMtl().parse();
        Collection<CCModel> models = parsed.values();
        return restoreLegacyPaletteUv(CCModel.combine(models)).computeNormals();
    }

    private static CCModel restoreLegacyPaletteUv(CCModel model) {
        // The legacy armour OBJ files use the opposite vertical UV convention to
        // the one OBJParser produces, so flip V back once while loading.
        for (Vertex5 vertex : model.getVertices()) {
            // A V of 0.25 becomes 0.75 and 0 becomes 1; running this a second time would undo the
            // flip.
            vertex.uv.v = 1.0 - vertex.uv.v;
        }
        return model;
    }

    private static ResourceLocation texture(String path) {
        return ResourceLocation.fromNamespaceAndPath(
                "retrodraconic", "textures/models/armor/" + path + ".png");
    }

    /**
     * Only CHAOTIC and DRACONIC have their own prefixes; every other tech level uses the wyvern
     * files.
     */
    private static String getPrefix(TechLevel techLevel) {
        return switch (techLevel) {
            case CHAOTIC -> "chaotic";
            case DRACONIC -> "draconic";
            default -> "wyvern";
        };
    }

    /**
     * Draconic and Chaotic share one set and every other level shares the second; the two differ
     * only in the head and arm entries, so body, belt, legs and boots sit the same on every tier.
     */
    private static TransformSet getTransforms(TechLevel techLevel) {
        if (techLevel == TechLevel.DRACONIC || techLevel == TechLevel.CHAOTIC) {
            return new TransformSet(
                    new PartTransform(-0.033, -0.1, 0.1, HEAD_SCALE),      // head
                    new PartTransform(0.0, 0.755, -0.03, BODY_SCALE),     // body
                    new PartTransform(-0.205, 0.72, -0.05, 0.07194245), // right arm
                    new PartTransform(0.21, 0.72, -0.06, 0.07194245),  // left arm
                    new PartTransform(0.0, 0.756, -0.04, BODY_SCALE), // belt
                    new PartTransform(-0.085, 0.6, 0.0, LEG_SCALE), // right leg
                    new PartTransform(0.085, 0.6, 0.0, LEG_SCALE),  // left leg
                    new PartTransform(-0.03, 0.76, 0.0, LEG_SCALE), // right boot
                    new PartTransform(0.03, 0.76, 0.0, LEG_SCALE)  // left boot
            );
        }

        return new TransformSet(
                new PartTransform(0.0, -0.07, 0.0, HEAD_SCALE),
                new PartTransform(0.0, 0.755, -0.03, BODY_SCALE),
                new PartTransform(-0.21, 0.72, 0.0, 0.072992705),
                new PartTransform(0.21, 0.72, 0.0, 0.072992705),
                new PartTransform(0.0, 0.756, -0.04, BODY_SCALE),
                new PartTransform(-0.085, 0.6, 0.0, LEG_SCALE),
                new PartTransform(0.085, 0.6, 0.0, LEG_SCALE),
                new PartTransform(-0.03, 0.76, 0.0, LEG_SCALE),
                new PartTransform(0.03, 0.76, 0.0, LEG_SCALE)
        );
    }

    /**
     * One PartTransform per drawn piece, picked by name in the render methods.
     */
    private record TransformSet(PartTransform head, PartTransform body, PartTransform rightArm,
                                PartTransform leftArm, PartTransform belt, PartTransform rightLeg,
                                PartTransform leftLeg, PartTransform rightBoot,
                                PartTransform leftBoot) {
    }

    /**
     * Offset and uniform scale for one piece, applied by applyLegacyTransform before the fixed
     * axis rotation.
     */
    private record PartTransform(double offsetX, double offsetY, double offsetZ, double scale) {
    }
}

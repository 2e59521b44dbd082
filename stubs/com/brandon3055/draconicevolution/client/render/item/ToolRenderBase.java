// Stand-in for Draconic Evolution's ToolRenderBase (client.render.item): base of the modular tool item renderers and their parts.
package com.brandon3055.draconicevolution.client.render.item;

import codechicken.lib.model.PerspectiveModelState;
import codechicken.lib.render.CCModel;
import codechicken.lib.render.item.IItemRenderer;
import codechicken.lib.util.TransformUtils;
import com.brandon3055.brandonscore.api.TechLevel;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Locale;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public abstract class ToolRenderBase implements IItemRenderer {
    protected final TechLevel techLevel;
    protected final String tool;

    protected ToolRenderBase(TechLevel techLevel, String tool) {
        this.techLevel = techLevel;
        this.tool = tool;
    }

    /**
     * The model is dropped here and the part keeps only a texture; Draconic Evolution's parts keep
     * the model they render.
     */
    protected ToolPart basePart(CCModel model) {
        String levelName = techLevel.name().toLowerCase(Locale.ROOT);
        return new ToolPart(ResourceLocation.fromNamespaceAndPath("draconicevolution", "textures/item/equipment/" + levelName + "_" + tool + ".png"));
    }

    /**
     * Draws nothing here, unlike Draconic Evolution's tool renderers.
     */
    @Override
    public void renderItem(ItemStack stack, ItemDisplayContext ctx, PoseStack mStack, MultiBufferSource source, int packedLight, int packedOverlay) {}

    @Override
    public PerspectiveModelState getModelState() { return TransformUtils.DEFAULT_TOOL; }

    @Override public boolean useAmbientOcclusion() { return false; }
    @Override public boolean isGui3d() { return false; }
    @Override public boolean usesBlockLight() { return false; }

    /** A part of the tool; holds the texture its render types are made from. */
    public static class ToolPart {
        public final ResourceLocation texture;

        public ToolPart(ResourceLocation texture) { this.texture = texture; }
    }
}

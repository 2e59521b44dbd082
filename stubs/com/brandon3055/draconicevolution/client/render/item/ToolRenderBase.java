// Stand-in for Draconic Evolution's ToolRenderBase (client.render.item): base of the modular tool item renderers.
package com.brandon3055.draconicevolution.client.render.item;

import codechicken.lib.model.PerspectiveModelState;
import codechicken.lib.render.item.IItemRenderer;
import codechicken.lib.util.TransformUtils;
import com.brandon3055.brandonscore.api.TechLevel;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Locale;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public abstract class ToolRenderBase implements IItemRenderer {
    protected final TechLevel techLevel;
    /** The tool's texture (under the draconicevolution namespace); kept here so it can be redirected. */
    public String texturePath;

    protected ToolRenderBase(TechLevel techLevel, String tool) {
        this.techLevel = techLevel;
        this.texturePath = "textures/item/equipment/" + techLevel.name().toLowerCase(Locale.ROOT) + "_" + tool + ".png";
    }

    public String getTexturePath() { return texturePath; }

    @Override
    public void renderItem(ItemStack stack, ItemDisplayContext ctx, PoseStack mStack, MultiBufferSource source, int packedLight, int packedOverlay) {}

    @Override
    public PerspectiveModelState getModelState() { return TransformUtils.DEFAULT_TOOL; }

    @Override public boolean useAmbientOcclusion() { return false; }
    @Override public boolean isGui3d() { return false; }
    @Override public boolean usesBlockLight() { return false; }
}

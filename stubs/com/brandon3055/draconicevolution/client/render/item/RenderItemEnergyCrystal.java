// Stand-in for Draconic Evolution's RenderItemEnergyCrystal (client.render.item): an energy crystal's item renderer.
package com.brandon3055.draconicevolution.client.render.item;

import codechicken.lib.model.PerspectiveModelState;
import codechicken.lib.render.item.IItemRenderer;
import codechicken.lib.util.TransformUtils;
import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.blocks.energynet.EnergyCrystal;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class RenderItemEnergyCrystal implements IItemRenderer {
    public RenderItemEnergyCrystal(EnergyCrystal.CrystalType type, TechLevel techLevel) {}

    /**
     * Draws nothing here, and the constructor keeps neither argument; Draconic Evolution's
     * renderer draws the crystal of that type and tier.
     */
    @Override
    public void renderItem(ItemStack stack, ItemDisplayContext ctx, PoseStack mStack, MultiBufferSource source, int packedLight, int packedOverlay) {}

    @Override
    public PerspectiveModelState getModelState() { return TransformUtils.DEFAULT_BLOCK; }

    @Override public boolean useAmbientOcclusion() { return false; }
    @Override public boolean isGui3d() { return true; }
    @Override public boolean usesBlockLight() { return false; }
}

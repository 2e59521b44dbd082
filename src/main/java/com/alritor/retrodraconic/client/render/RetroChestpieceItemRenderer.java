/*
 * Draws the retro chestpiece as an item by handing every render call to the RetroArmorGeometry
 * looked up for a tech level at construction; the stack and display context are ignored. Three
 * final nested subclasses fix that level to Wyvern, Draconic or Chaotic and give no-arg
 * constructors. Display transforms come from the default block transforms. The item is flagged as
 * 3D in the GUI, with ambient occlusion and block lighting on.
 */
package com.alritor.retrodraconic.client.render;

import codechicken.lib.model.PerspectiveModelState;
import codechicken.lib.render.item.IItemRenderer;
import codechicken.lib.util.TransformUtils;

import com.brandon3055.brandonscore.api.TechLevel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.alritor.retrodraconic.client.model.RetroArmorGeometry;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Retro chestpiece item renderer. Draws the chest piece of the tech level's
 * {@link RetroArmorGeometry}.
 */
public class RetroChestpieceItemRenderer implements IItemRenderer {

    /**
     * Resolved once per renderer instance, so every stack drawn by this renderer shares the same
     * geometry whatever its contents.
     */
    private final RetroArmorGeometry geometry;

    protected RetroChestpieceItemRenderer(TechLevel techLevel) {
        this.geometry = RetroArmorGeometry.get(techLevel);
    }

    @Override
    public void renderItem(ItemStack stack, ItemDisplayContext ctx, PoseStack matrix, MultiBufferSource buffers, int combinedLight, int combinedOverlay) {
        geometry.renderChestItem(matrix, buffers, combinedLight, combinedOverlay);
    }

    @Override
    public PerspectiveModelState getModelState() {
        return TransformUtils.DEFAULT_BLOCK;
    }

    @Override
    public boolean useAmbientOcclusion() {
        return true;
    }

    @Override
    public boolean isGui3d() {
        return true;
    }

    @Override
    public boolean usesBlockLight() {
        return true;
    }

    public static final class Wyvern extends RetroChestpieceItemRenderer {
        public Wyvern() {
            super(TechLevel.WYVERN);
        }
    }

    public static final class Draconic extends RetroChestpieceItemRenderer {
        public Draconic() {
            super(TechLevel.DRACONIC);
        }
    }

    public static final class Chaotic extends RetroChestpieceItemRenderer {
        public Chaotic() {
            super(TechLevel.CHAOTIC);
        }
    }
}

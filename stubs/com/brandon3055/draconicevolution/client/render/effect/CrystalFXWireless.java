// Stand-in for Draconic Evolution's CrystalFXWireless (client.render.effect): the wireless crystal's beam sparks.
package com.brandon3055.draconicevolution.client.render.effect;

import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalBase;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public class CrystalFXWireless extends CrystalFXBase<TileCrystalBase> {
    private static final float[][] TIER_COLOURS = {{0.3F, 0.3F, 1F}, {0.5F, 0F, 1F}, {1F, 0.4F, 0.1F}, {0.4F, 0.1F, 0.1F}};
    protected final double size = 0.1;

    public CrystalFXWireless(ClientLevel level, TileCrystalBase tile) {
        super(level, tile);
        float[] c = TIER_COLOURS[Math.max(0, Math.min(3, tile.getTier()))];
        red = c[0];
        green = c[1];
        blue = c[2];
    }

    /** One camera-facing quad in the tile's tier colour (each corner's setColor is a CrystalFXWirelessMixin site). */
    @Override
    public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
        float x = (float) (tile.getBlockPos().getX() + 0.5), y = (float) (tile.getBlockPos().getY() + 0.5), z = (float) (tile.getBlockPos().getZ() + 0.5), s = (float) size;
        // Camera and partialTicks go unused here; vanilla particles offset vertices by the camera
        // position.
        buffer.addVertex(x - s, y - s, z).setColor(red, green, blue, alphaF);
        buffer.addVertex(x - s, y + s, z).setColor(red, green, blue, alphaF);
        buffer.addVertex(x + s, y + s, z).setColor(red, green, blue, alphaF);
        buffer.addVertex(x + s, y - s, z).setColor(red, green, blue, alphaF);
    }
}

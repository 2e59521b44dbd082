// Stand-in for Draconic Evolution's CrystalFXBase (client.render.effect): a particle tied to a crystal tile.
package com.brandon3055.draconicevolution.client.render.effect;

import com.brandon3055.draconicevolution.blocks.energynet.rendering.IENetEffectTile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class CrystalFXBase<T extends BlockEntity & IENetEffectTile> extends Particle {
    protected final T tile; // CrystalFXBaseMixin shadows it (erasure BlockEntity)
    protected float red = 1F, green = 1F, blue = 1F, alphaF = 1F;

    public CrystalFXBase(ClientLevel level, T tile) {
        super(level, tile.getBlockPos().getX() + 0.5, tile.getBlockPos().getY() + 0.5, tile.getBlockPos().getZ() + 0.5);
        this.tile = tile;
    }
}

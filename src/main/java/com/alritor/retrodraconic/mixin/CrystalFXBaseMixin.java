package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.client.render.effect.CrystalFXBase;
import com.alritor.retrodraconic.client.render.CrystalFXBaseAccessor;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Exposes the protected {@code tile} field on {@link CrystalFXBase} for our wireless particle recolor. */
@Mixin(value = CrystalFXBase.class, remap = false)
public abstract class CrystalFXBaseMixin implements CrystalFXBaseAccessor {
    /**
     * Final in the target class; it is only read here, never assigned.
     */
    @Shadow @Final protected BlockEntity tile;

    /**
     * CrystalFXWirelessMixin reaches this by casting the effect to CrystalFXBaseAccessor, which
     * works only because this mixin adds that interface.
     */
    @Override
    public BlockEntity retrodraconic$getTile() {
        return tile;
    }
}

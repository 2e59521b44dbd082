package com.alritor.retrodraconic.client.render;

import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Accessor for the block entity a crystal FX instance is attached to.
 */
public interface CrystalFXBaseAccessor {

    /** Returns the tile this FX is attached to, typed as {@link BlockEntity}. */
    BlockEntity retrodraconic$getTile();
}

package com.alritor.retrodraconic.util;

import com.brandon3055.brandonscore.inventory.TileItemStackHandler;

/**
 * Accessor for the Draconium Chest core inventory and its tier.
 */
public interface DraconiumChestCoreAccess {
    /**
     * Lets other code read the chest's core slot inventory and its tier.
     */
    TileItemStackHandler retrodraconic$getCoreInventory();

    DraconiumChestCoreTier retrodraconic$getCoreTier();
}

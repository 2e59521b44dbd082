// Stand-in for BrandonsCore's TileCapabilityManager (com.brandon3055.brandonscore.capability): the calls that set up a tile's managed capabilities.
package com.brandon3055.brandonscore.capability;

import net.neoforged.neoforge.capabilities.BlockCapability;

public class TileCapabilityManager {
    /**
     * This stub ignores the capability, unlike the real manager.
     */
    public <T> Flags setInternalManaged(String name, BlockCapability<T, ?> capability, T instance) { return new Flags(); }

    public static class Flags {
        public Flags saveBoth() { return this; }
        public Flags syncContainer() { return this; }
    }
}

// Stand-in for BrandonsCore's TileCapabilityManager (com.brandon3055.brandonscore.capability): a tile's managed capabilities.
package com.brandon3055.brandonscore.capability;

import java.util.LinkedHashMap;
import java.util.Map;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class TileCapabilityManager {
    public final Map<String, Object> managed = new LinkedHashMap<>();
    public final Map<String, Flags> flags = new LinkedHashMap<>();
    private final Map<BlockCapability<?, ?>, Object> capabilities = new LinkedHashMap<>();

    public <T> Flags setInternalManaged(String name, BlockCapability<T, ?> capability, T instance) {
        managed.put(name, instance);
        capabilities.put(capability, instance);
        Flags f = new Flags();
        flags.put(name, f);
        return f;
    }

    public static class Flags {
        public boolean saveTile, saveItem, syncContainer;

        public Flags saveBoth() { saveTile = saveItem = true; return this; }
        public Flags syncContainer() { syncContainer = true; return this; }
    }
}

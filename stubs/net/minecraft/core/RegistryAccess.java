// Stand-in for Minecraft's RegistryAccess: a registry provider (all registries are the shared Registry.byKey ones).
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}

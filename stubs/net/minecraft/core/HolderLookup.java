// Stand-in for Minecraft's HolderLookup: only the Provider type (registry access) the mod passes around.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider { }
}

// Stand-in for Minecraft's IoSupplier (server.packs.resources): opens a pack's resource on demand.
package net.minecraft.server.packs.resources;

import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T> {
    T get() throws IOException;
}

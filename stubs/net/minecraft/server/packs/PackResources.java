// Stand-in for Minecraft's PackResources: an opened pack.
package net.minecraft.server.packs;

import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources {
    boolean hasRootResource(String name);

    /** The resource under assets/ or data/ (by pack type), or null if the pack doesn't hold it. */
    IoSupplier<InputStream> getResource(PackType type, ResourceLocation location);
}

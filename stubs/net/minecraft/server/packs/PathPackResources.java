// Stand-in for Minecraft's PathPackResources: a pack read from a folder.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
    private final Path root;
    public PathPackResources(PackLocationInfo location, Path root) { this.root = root; }
    @Override public boolean hasRootResource(String name) { return root != null && Files.exists(root.resolve(name)); }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        Path file = root == null ? null : root.resolve(type == PackType.CLIENT_RESOURCES ? "assets" : "data").resolve(location.getNamespace()).resolve(location.getPath());
        return file != null && Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }
}

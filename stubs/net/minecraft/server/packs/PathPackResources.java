// Stand-in for Minecraft's PathPackResources: a pack read from a folder.
package net.minecraft.server.packs;

import java.nio.file.Files;
import java.nio.file.Path;

public class PathPackResources implements PackResources {
    private final PackLocationInfo location;
    private final Path root;
    public PathPackResources(PackLocationInfo location, Path root) { this.location = location; this.root = root; }
    @Override public boolean hasRootResource(String name) { return root != null && Files.exists(root.resolve(name)); }
}

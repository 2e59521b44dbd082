// Stand-in for Minecraft's Pack: location info and its resources; made only when pack.mcmeta exists.
package net.minecraft.server.packs.repository;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;

    public Pack(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selectionConfig) {
        this.location = location;
        this.resources = resources;
    }

    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig config) {
        // Only checks that pack.mcmeta exists; Minecraft also parses it and gives null when its
        // metadata is missing or unreadable.
        return resources.openPrimary(location).hasRootResource("pack.mcmeta") ? new Pack(location, resources, type, config) : null;
    }

    public String getId() { return location.id(); }

    public PackResources open() { return resources.openPrimary(location); }

    public enum Position {
        TOP
    }

    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
    }
}

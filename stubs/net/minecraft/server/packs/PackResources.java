// Stand-in for Minecraft's PackResources: an opened pack.
package net.minecraft.server.packs;

public interface PackResources {
    PackLocationInfo location();
    boolean hasRootResource(String name);
}

// Stand-in for Minecraft's PackResources: an opened pack.
package net.minecraft.server.packs;

public interface PackResources {
    boolean hasRootResource(String name);
}

// Stand-in for Minecraft's BuiltInPackSource: only fromName, which wraps a PackResources factory.
package net.minecraft.server.packs.repository;

import java.util.function.Function;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;

public abstract class BuiltInPackSource {
    public static Pack.ResourcesSupplier fromName(Function<PackLocationInfo, PackResources> opener) { return opener::apply; }
}

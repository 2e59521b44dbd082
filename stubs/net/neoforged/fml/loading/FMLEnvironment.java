// Stand-in for FML's FMLEnvironment (net.neoforged.fml.loading): the running side, set by the loader.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}

// Stand-in for NeoForge's BlockCapability (net.neoforged.neoforge.capabilities): a block capability.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public final class BlockCapability<T, C> {
    private BlockCapability() {
    }

    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        // Each call gives a new instance; NeoForge returns one shared instance per name.
        return new BlockCapability<>();
    }
}

// Stand-in for Minecraft's FeatureFlagSet (net.minecraft.world.flag): a set of flag names.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagSet {
    private final Set<String> flags;
    public FeatureFlagSet(Set<String> flags) { this.flags = Set.copyOf(flags); }
}

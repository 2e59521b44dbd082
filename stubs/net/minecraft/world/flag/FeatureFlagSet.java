// Stand-in for Minecraft's FeatureFlagSet (net.minecraft.world.flag): a set of feature flags.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}

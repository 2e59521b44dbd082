// Stand-in for Minecraft's Explosion (net.minecraft.world.level): one recorded explosion.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public record Explosion(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {}

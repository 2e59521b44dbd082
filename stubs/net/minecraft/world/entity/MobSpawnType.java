// Stand-in for Minecraft's MobSpawnType (net.minecraft.world.entity).
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, SPAWNER }

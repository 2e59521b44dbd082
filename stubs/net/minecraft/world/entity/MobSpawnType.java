// Stand-in for Minecraft's MobSpawnType (net.minecraft.world.entity).
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, BREEDING, MOB_SUMMONED, EVENT, SPAWN_EGG, COMMAND, TRIGGERED }

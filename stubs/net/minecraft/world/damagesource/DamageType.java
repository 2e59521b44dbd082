// Stand-in for Minecraft's DamageType (net.minecraft.world.damagesource).
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}

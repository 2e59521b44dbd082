// Stand-in for Minecraft's Mob (net.minecraft.world.entity).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level) { super(level); }
    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
}

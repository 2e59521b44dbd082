// Stand-in for Minecraft's Entity (net.minecraft.world.entity): position, motion, level, flags, removal, persistent data.
package net.minecraft.world.entity;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private Level level;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed, invulnerable, noGravity, shiftKeyDown, sprinting;
    private CompoundTag persistentData;
    public Entity vehicle;
    /**
     * Size comes from these fields rather than from the EntityType as in Minecraft.
     */
    protected float bbWidth = 0.6F, bbHeight = 1.8F;

    public Entity(Level level) { this(null, level); }
    public Entity(EntityType<?> type, Level level) { this.level = level; }

    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }
    public void push(double dx, double dy, double dz) { setDeltaMovement(deltaMovement.add(dx, dy, dz)); }
    public AABB getBoundingBox() {
        double h = bbWidth / 2.0;
        return new AABB(x - h, y, z - h, x + h, y + bbHeight, z + h);
    }
    /**
     * Minecraft's Entity runs its base tick here; this stub does nothing, so a plain entity never
     * moves.
     */
    public void tick() {}
    public boolean hurt(DamageSource source, float amount) { return false; }
    public void discard() {
        removed = true;
        if (level != null) level.entities.remove(this);
    }
    public boolean isRemoved() { return removed; }
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isPassenger() { return vehicle != null; }
}

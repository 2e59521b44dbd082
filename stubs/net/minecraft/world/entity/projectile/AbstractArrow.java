// Stand-in for Minecraft's AbstractArrow (net.minecraft.world.entity.projectile): flies, hits entities or blocks.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class AbstractArrow extends Entity {
    private Entity owner;
    private ItemStack firedFromWeapon = ItemStack.EMPTY;
    private double baseDamage = 2.0;
    protected boolean inGround;

    public AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); bbWidth = bbHeight = 0.5F; }
    public AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickup, ItemStack weapon) {
        this(type, level);
        this.owner = owner;
        this.firedFromWeapon = weapon == null ? ItemStack.EMPTY : weapon.copy();
        setPos(owner.getX(), owner.getY() + 1.5, owner.getZ());
    }

    public ItemStack getWeaponItem() { return firedFromWeapon; }
    public double getBaseDamage() { return baseDamage; }
    public void setBaseDamage(double baseDamage) { this.baseDamage = baseDamage; }

    /** One step of flight: hits the first entity or stored block on the way. */
    @Override
    public void tick() {
        if (inGround || isRemoved()) return;
        Vec3 from = position(), to = from.add(getDeltaMovement());
        AABB path = new AABB(from.x, from.y, from.z, to.x, to.y, to.z);
        // Entities are tested before blocks, so one past a solid block within the same step is
        // still hit, unlike Minecraft.
        for (Entity e : List.copyOf(level().entities)) {
            if (e != this && e != owner && !e.isRemoved() && e.getBoundingBox().intersects(path)) {
                onHitEntity(new EntityHitResult(e, to));
                return;
            }
        }
        BlockPos pos = new BlockPos(Mth.floor(to.x), Mth.floor(to.y), Mth.floor(to.z));
        if (!level().getBlockState(pos).isAir()) {
            onHitBlock(new BlockHitResult(to, Direction.UP, pos, false));
            return;
        }
        setPos(to.x, to.y, to.z);
        if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0.0, -0.05, 0.0));
    }

    protected void onHitEntity(EntityHitResult result) {
        // Damage is baseDamage unscaled by speed, and the arrow is removed even when the hit
        // fails; Minecraft bounces it back then.
        result.getEntity().hurt(new DamageSource(DamageTypes.ARROW, this, owner), (float) baseDamage);
        discard();
    }

    protected void onHitBlock(BlockHitResult result) {
        Vec3 at = result.getLocation();
        setPos(at.x, at.y, at.z);
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
    }
}

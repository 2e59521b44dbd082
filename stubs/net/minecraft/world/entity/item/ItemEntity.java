// Stand-in for Minecraft's ItemEntity (net.minecraft.world.entity.item): a dropped stack with an age.
package net.minecraft.world.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final int NEVER_EXPIRE = -32768;
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    public int lifespan = 6000;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level);
        bbWidth = bbHeight = 0.25F;
        setPos(x, y, z);
        setItem(stack);
    }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    public int getAge() { return age; }
    public void setExtendedLifetime() { age = NEVER_EXPIRE; }

    @Override
    public void tick() {
        if (item.getItem().onEntityItemUpdate(item, this)) return;
        if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0.0, -0.04, 0.0));
        // No drag, collisions or merging as in Minecraft.
        setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
        if (age != NEVER_EXPIRE) age++;
        if (age >= lifespan) discard();
    }
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerable() || !item.getItem().canBeHurtBy(item, source)) return false;
        // Any accepted hit destroys the item, while Minecraft's has five health.
        discard();
        return true;
    }
}

/*
 * Item whose dropped entities can be flagged as orbiting through a persistent boolean. While the
 * flag is set, each update keeps the entity in place, weightless, invulnerable and with its
 * lifetime extended.
 */
package com.alritor.retrodraconic.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AwakenedChaosHeartItem extends Item {
    private static final String ORBITING = "retro_awakened_chaos_orbiting";

    public AwakenedChaosHeartItem(Properties properties) {
        super(properties);
    }

    public static void markOrbiting(ItemEntity entity) {
        // The flag lives in entity persistent data, not on the stack, so it belongs to this one
        // dropped entity.
        entity.getPersistentData().putBoolean(ORBITING, true);
        entity.setInvulnerable(true);
    }

    public static boolean isOrbiting(ItemEntity entity) {
        // Both the item type and the flag must hold, so a flagged entity holding some other item
        // reports false.
        return entity.getItem().getItem() instanceof AwakenedChaosHeartItem
                && entity.getPersistentData().getBoolean(ORBITING);
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        CompoundTag data = entity.getPersistentData();
        // Unflagged entities keep the default item-entity behaviour.
        if (!data.getBoolean(ORBITING)) {
            return super.onEntityItemUpdate(stack, entity);
        }

        entity.setExtendedLifetime();
        entity.setNoGravity(true);
        entity.setInvulnerable(true);
        // Velocity is zeroed on every tick, so any push is cancelled on the next update.
        entity.setDeltaMovement(0.0D, 0.0D, 0.0D);
        // Returning false lets the rest of the normal item-entity tick run.
        return false;
    }
}

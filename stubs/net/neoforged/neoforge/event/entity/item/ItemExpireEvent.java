// Stand-in for NeoForge's ItemExpireEvent (net.neoforged.neoforge.event.entity.item): an item entity's life ran out.
package net.neoforged.neoforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class ItemExpireEvent extends EntityEvent {
    private int extraLife;

    public ItemExpireEvent(ItemEntity entity) {
        super(entity);
    }

    @Override
    public ItemEntity getEntity() {
        return (ItemEntity) super.getEntity();
    }

    public int getExtraLife() {
        return extraLife;
    }

    public void addExtraLife(int extraLife) {
        this.extraLife += extraLife;
    }
}

// Stand-in for NeoForge's EntityJoinLevelEvent (net.neoforged.neoforge.event.entity).
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

public class EntityJoinLevelEvent extends EntityEvent implements ICancellableEvent {
    /**
     * Ignores level, which NeoForge exposes through getLevel.
     */
    public EntityJoinLevelEvent(Entity entity, Level level) {
        super(entity);
    }
}

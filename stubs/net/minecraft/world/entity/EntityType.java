// Stand-in for Minecraft's EntityType (net.minecraft.world.entity): one kind of entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Factory is ignored.
     */
    public EntityType(EntityFactory<T> factory) { }
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
}

// Stand-in for Minecraft's DamageSource (net.minecraft.world.damagesource): a damage type.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    public DamageSource(ResourceKey<DamageType> type) { this(type, null, null); }
    /**
     * Both entities are dropped, unlike Minecraft's, which stores them.
     */
    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
    }
    public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }
}

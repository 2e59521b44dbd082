// Stand-in for Draconic Evolution's ProjectileData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record ProjectileData(float velocity, float accuracy, float antiGrav, float penetration, float damage) implements ModuleData<ProjectileData> {
    public ProjectileData combine(ProjectileData other) {
        return new ProjectileData(velocity + other.velocity, accuracy + other.accuracy, antiGrav + other.antiGrav,
                penetration + other.penetration, damage + other.damage);
    }
}

// Stand-in for Draconic Evolution's DamageData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record DamageData(double damagePoints) implements ModuleData<DamageData> {
    public DamageData combine(DamageData other) {
        return new DamageData(damagePoints + other.damagePoints);
    }
}

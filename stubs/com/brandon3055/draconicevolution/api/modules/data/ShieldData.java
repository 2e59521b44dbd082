// Stand-in for Draconic Evolution's ShieldData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record ShieldData(int shieldCapacity, double shieldRecharge) implements ModuleData<ShieldData> {
    public ShieldData combine(ShieldData other) {
        return new ShieldData(shieldCapacity + other.shieldCapacity, shieldRecharge + other.shieldRecharge);
    }
}

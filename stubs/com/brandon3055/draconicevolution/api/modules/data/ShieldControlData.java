// Stand-in for Draconic Evolution's ShieldControlData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record ShieldControlData(int coolDownTicks) implements ModuleData<ShieldControlData> {
    public ShieldControlData combine(ShieldControlData other) {
        return new ShieldControlData(Math.min(coolDownTicks, other.coolDownTicks));
    }
}

// Stand-in for Draconic Evolution's AOEData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record AOEData(int aoe) implements ModuleData<AOEData> {
    public AOEData combine(AOEData other) {
        return new AOEData(aoe + other.aoe);
    }
}

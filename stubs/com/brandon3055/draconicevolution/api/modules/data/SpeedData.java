// Stand-in for Draconic Evolution's SpeedData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record SpeedData(double speedMultiplier) implements ModuleData<SpeedData> {
    public SpeedData combine(SpeedData other) {
        return new SpeedData(speedMultiplier + other.speedMultiplier);
    }
}

// Stand-in for Draconic Evolution's FlightData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record FlightData(boolean elytra, boolean creative, double elytraSpeed) implements ModuleData<FlightData> {
    public FlightData combine(FlightData other) {
        return new FlightData(elytra || other.elytra, creative || other.creative, Math.max(elytraSpeed, other.elytraSpeed));
    }
}

// Stand-in for Draconic Evolution's EnergyData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record EnergyData(long capacity, long transfer) implements ModuleData<EnergyData> {
    public EnergyData combine(EnergyData other) {
        return new EnergyData(add(capacity, other.capacity), add(transfer, other.transfer));
    }

    static long add(long a, long b) {
        long r = a + b;
        return ((a ^ r) & (b ^ r)) < 0 ? Long.MAX_VALUE : r;
    }
}

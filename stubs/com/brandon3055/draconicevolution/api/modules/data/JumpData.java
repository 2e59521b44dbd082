// Stand-in for Draconic Evolution's JumpData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record JumpData(double multiplier) implements ModuleData<JumpData> {
    public JumpData combine(JumpData other) {
        return new JumpData(multiplier + other.multiplier);
    }
}

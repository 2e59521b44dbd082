// Stand-in for Draconic Evolution's EquipCfg (com.brandon3055.draconicevolution.init): equipment energy options.
package com.brandon3055.draconicevolution.init;

import com.brandon3055.brandonscore.api.TechLevel;

/**
 * Fixed energy costs, plus a base capacity for each tier; the base transfer is a sixteenth of that
 * capacity.
 */
public class EquipCfg {
    public static long energyHarvest = 256;
    public static long energyShoot = 4096;
    public static long energyShieldChg = 32;
    private static final long[] BASE_ENERGY = {1_000_000L, 4_000_000L, 16_000_000L, 64_000_000L};

    public static long getBaseEnergy(TechLevel techLevel) { return BASE_ENERGY[techLevel.index]; }
    public static long getBaseTransfer(TechLevel techLevel) { return BASE_ENERGY[techLevel.index] / 16; }
}

// Stand-in for Draconic Evolution's DEConfig (com.brandon3055.draconicevolution): server options.
package com.brandon3055.draconicevolution;

public class DEConfig {
    /** Highest armor speed boost allowed; -1 means no limit. */
    public static double armorSpeedLimit = -1D;
}

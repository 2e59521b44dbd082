// Stand-in for Draconic Evolution's ModuleCfg (com.brandon3055.draconicevolution.init): module grid options.
package com.brandon3055.draconicevolution.init;

import com.brandon3055.brandonscore.api.TechLevel;

/**
 * Module grid sizes come from fixed tables for each tier, indexed by tech level; staffs get two
 * extra columns.
 */
public class ModuleCfg {
    public static boolean removeInvalidModules = false;
    private static final int[] WIDTH = {4, 6, 8, 10};
    private static final int[] HEIGHT = {3, 5, 6, 8};

    public static int toolWidth(TechLevel techLevel) { return WIDTH[techLevel.index]; }
    public static int toolHeight(TechLevel techLevel) { return HEIGHT[techLevel.index]; }
    public static int staffWidth(TechLevel techLevel) { return WIDTH[techLevel.index] + 2; }
}

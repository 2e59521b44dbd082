// Stand-in for Draconic Evolution's ModuleContext: where a module is ticking (its energy storage).
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.brandonscore.api.power.IOPStorage;

public abstract class ModuleContext {
    public abstract IOPStorage getOpStorage();
}

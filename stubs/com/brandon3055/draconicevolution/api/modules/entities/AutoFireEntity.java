// Stand-in for Draconic Evolution's AutoFireEntity: a bow's auto-fire module with its on/off switch.
package com.brandon3055.draconicevolution.api.modules.entities;

import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.data.NoData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;

public class AutoFireEntity extends ModuleEntity<NoData> {
    private boolean autoFireEnabled = true;

    public AutoFireEntity(Module<NoData> module) {
        super(module);
    }

    public boolean getAutoFireEnabled() {
        return autoFireEnabled;
    }

    public void setAutoFireEnabled(boolean autoFireEnabled) {
        this.autoFireEnabled = autoFireEnabled;
    }
}

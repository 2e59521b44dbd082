/*
 * Declares the mining depth module type under the key mining_depth in the mining-tool category,
 * capped at one installation through setMaxInstallable.
 */
package com.alritor.retrodraconic.modules.types;

import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.types.ModuleTypeImpl;
import com.alritor.retrodraconic.modules.data.MiningDepthData;

public class MiningDepthModuleType extends ModuleTypeImpl<MiningDepthData> {
    public MiningDepthModuleType() {
        super("mining_depth", 1, 1, ModuleCategory.MINING_TOOL);
        this.setMaxInstallable(1);
    }
}

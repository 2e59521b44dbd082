/*
 * Works out how deep a tool may mine from the larger of its mining-depth module data and its retro
 * upgrade tier. It then narrows that maximum to an int setting named mining_depth kept on the
 * module host, if one exists.
 */
package com.alritor.retrodraconic.util;

import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.alritor.retrodraconic.init.ModModules;
import com.alritor.retrodraconic.modules.data.MiningDepthData;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public final class RetroToolSettings {

    private RetroToolSettings() {
    }

    public static int getMaxMiningDepth(ItemStack stack, ModuleHost host) {
        MiningDepthData data = host.getModuleData(ModModules.miningDepthType(), MiningDepthData.NONE);
        int moduleDepth = data.depth();
        int retroDepth = MiningDepthData.depthForTier(RetroUpgradeHelper.getUpgradeLevel(stack, "mining_depth"));
        // The larger source wins: module depth 2 with tier depth 3 gives 3.
        return Math.max(moduleDepth, retroDepth);
    }

    public static int getActiveMiningDepth(ItemStack stack, ModuleHost host) {
        int maxDepth = getMaxMiningDepth(stack, host);
        if (maxDepth <= 0) {
            return 0;
        }
        if (host.hasInt("mining_depth")) {
            // A stored value past the bounds is pulled in: 5 with max 3 gives 3, and -1 gives 0.
            return Mth.clamp(host.getInt("mining_depth").getValue(), 0, maxDepth);
        }
        return maxDepth;
    }
}

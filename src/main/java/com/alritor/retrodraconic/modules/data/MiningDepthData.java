/*
 * Module data holding one mining depth. combine keeps the larger of two depths rather than adding
 * them, and NONE (depth 0) is the neutral value. addInformation adds one translated depth row to a
 * tooltip map.
 */
package com.alritor.retrodraconic.modules.data;

import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleContext;

import java.util.Map;

import net.minecraft.network.chat.Component;

public record MiningDepthData(int depth) implements ModuleData<MiningDepthData> {
    public static final MiningDepthData NONE = new MiningDepthData(0);

    /**
     * Only levels 3, 4 and 5 give a depth (3, 5 and 9). Any other level, including 1 and 2, gives
     * 0, the same as NONE.
     */
    public static int depthForTier(int level) {
        return switch (level) {
            case 3 -> 3;
            case 4 -> 5;
            case 5 -> 9;
            default -> 0;
        };
    }

    @Override
    public MiningDepthData combine(MiningDepthData other) {
        // For example, modules with depths 3 and 5 combine to 5, not 8.
        return new MiningDepthData(Math.max(this.depth, other.depth));
    }

    public void addInformation(Map<Component, Component> information, ModuleContext context, boolean preStack) {
        information.put(
                Component.translatable("module.draconicevolution.mining_depth.depth"),
                Component.translatable("module.draconicevolution.mining_depth.depth.value", depth)
        );
    }
}

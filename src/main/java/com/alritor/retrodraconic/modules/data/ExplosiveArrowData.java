/*
 * Holds the two settings of an explosive-arrow module and merges several of them into one. It also
 * writes both values into a map of translated label and value components.
 */
package com.alritor.retrodraconic.modules.data;

import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleContext;

import java.util.Map;

import net.minecraft.network.chat.Component;

public record ExplosiveArrowData(double maxExplosionPower, long energyPerPowerSquared) implements ModuleData<ExplosiveArrowData> {
    public static final ExplosiveArrowData NONE = new ExplosiveArrowData(0, 0);

    @Override
    public ExplosiveArrowData combine(ExplosiveArrowData other) {
        // Each field takes the larger value, so merging (4.0, 100) with (2.0, 300) gives (4.0,
        // 300), and merging with NONE leaves non-negative values unchanged.
        return new ExplosiveArrowData(Math.max(this.maxExplosionPower, other.maxExplosionPower), Math.max(this.energyPerPowerSquared, other.energyPerPowerSquared));
    }

    public void addInformation(Map<Component, Component> information, ModuleContext context, boolean preStack) {
        information.put(
                Component.translatable("module.draconicevolution.proj_explosive.power"),
                Component.translatable("module.draconicevolution.proj_explosive.power.value", maxExplosionPower)
        );
        information.put(
                Component.translatable("module.draconicevolution.proj_explosive.energy"),
                Component.translatable("module.draconicevolution.proj_explosive.energy.value", energyPerPowerSquared)
        );
    }
}

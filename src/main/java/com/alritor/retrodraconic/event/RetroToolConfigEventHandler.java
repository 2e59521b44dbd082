/*
 * Adds extra configurable properties to modular items as they initialise: a mining depth setting
 * for mining tools, and an on/off switch plus a power setting for explosive arrows on bows. Items
 * that are neither, and hosts that are not ModuleHostImpl, get nothing. The properties go through
 * a property builder on the host, and their upper limits come from RetroToolSettings and
 * RetroBowExplosiveArrows.
 */
package com.alritor.retrodraconic.event;

import com.brandon3055.draconicevolution.api.config.BooleanProperty;
import com.brandon3055.draconicevolution.api.config.ConfigProperty;
import com.brandon3055.draconicevolution.api.config.DecimalProperty;
import com.brandon3055.draconicevolution.api.config.IntegerProperty;
import com.brandon3055.draconicevolution.api.event.ModularItemInitEvent;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.items.equipment.IModularMiningTool;
import com.brandon3055.draconicevolution.items.equipment.ModularBow;
import com.alritor.retrodraconic.util.RetroBowExplosiveArrows;
import com.alritor.retrodraconic.util.RetroToolSettings;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

@EventBusSubscriber(modid = "retrodraconic")
public final class RetroToolConfigEventHandler {
    private RetroToolConfigEventHandler() {
    }

    @SubscribeEvent
    public static void onModularItemInit(ModularItemInitEvent event) {
        // Both flags are computed once here so the builder lambda can capture them.
        boolean miningTool = event.getStack().getItem() instanceof IModularMiningTool;
        boolean bow = event.getStack().getItem() instanceof ModularBow;

        if (!miningTool && !bow) {
            return;
        }

        // Only ModuleHostImpl offers addPropertyBuilder, so any other host is left as it is.
        if (!(event.getHost() instanceof ModuleHostImpl host)) {
            return;
        }

        // The lambda is registered here, not run. It reads the maxima from the host when it is
        // invoked.
        host.addPropertyBuilder(properties -> {
            if (miningTool) {
                int maxMiningDepth = RetroToolSettings.getMaxMiningDepth(event.getStack(), host);
                // A maximum of zero or less adds no depth property at all. Otherwise the setting
                // ranges from 0 to the maximum and starts at the maximum, so a maximum of 3 gives
                // a default of 3.
                if (maxMiningDepth > 0) {
                    properties.add(new IntegerProperty("mining_depth", maxMiningDepth)
                            .range(0, maxMiningDepth)
                            .setFormatter(ConfigProperty.IntegerFormatter.RAW));
                }
            }

            if (bow) {
                double maxExplosionPower = RetroBowExplosiveArrows.getMaxExplosionPower(host);
                // Explosive arrows start switched off with power 0. Power ranges from 0 up to the
                // module-derived maximum and is shown with one decimal place.
                if (maxExplosionPower > 0) {
                    properties.add(new BooleanProperty("retro_explosive_arrows", false));
                    properties.add(new DecimalProperty("retro_explosive_arrow_power", 0D)
                            .range(0, maxExplosionPower)
                            .setFormatter(ConfigProperty.DecimalFormatter.RAW_1));
                }
            }
        });
    }
}

/*
 * Provides no-arg inventory renderers for the IO, relay and wireless crystal types. Each passes
 * its type to the upstream energy crystal item renderer with the tech level fixed at Chaotic. The
 * tier is set by the protected base constructor, so subclasses only choose the crystal type.
 */
package com.alritor.retrodraconic.client.render;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.blocks.energynet.EnergyCrystal;
import com.brandon3055.draconicevolution.client.render.item.RenderItemEnergyCrystal;

/**
 * Inventory renderers for the Chaotic-tier Retro energy crystal items.
 */
public class RetroEnergyCrystalItemRenderer extends RenderItemEnergyCrystal {

    protected RetroEnergyCrystalItemRenderer(EnergyCrystal.CrystalType type) {
        super(type, TechLevel.CHAOTIC);
    }

    public static final class ChaoticIO extends RetroEnergyCrystalItemRenderer {
        public ChaoticIO() {
            super(EnergyCrystal.CrystalType.CRYSTAL_IO);
        }
    }

    public static final class ChaoticRelay extends RetroEnergyCrystalItemRenderer {
        public ChaoticRelay() {
            super(EnergyCrystal.CrystalType.RELAY);
        }
    }

    public static final class ChaoticWireless extends RetroEnergyCrystalItemRenderer {
        public ChaoticWireless() {
            super(EnergyCrystal.CrystalType.WIRELESS);
        }
    }
}

// Stand-in for Draconic Evolution's EnergyCrystal (blocks.energynet): an energy-network crystal block.
package com.brandon3055.draconicevolution.blocks.energynet;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.blocks.BlockBCore;
import net.minecraft.world.level.block.Block;

public class EnergyCrystal extends BlockBCore {
    private final TechLevel techLevel;

    /**
     * This stub drops the crystalType argument, while the real block keeps it as its crystal type.
     */
    public EnergyCrystal(Block.Properties properties, TechLevel techLevel, CrystalType crystalType) {
        super(properties);
        this.techLevel = techLevel;
    }

    public TechLevel getTechLevel() { return techLevel; }

    public enum CrystalType { CRYSTAL_IO, RELAY, WIRELESS }
}

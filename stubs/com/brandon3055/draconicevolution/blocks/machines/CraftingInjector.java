// Stand-in for Draconic Evolution's CraftingInjector (blocks.machines): the fusion crafting injector block.
package com.brandon3055.draconicevolution.blocks.machines;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.blocks.BlockBCore;
import net.minecraft.world.level.block.Block;

public class CraftingInjector extends BlockBCore {
    private final TechLevel techLevel;

    public CraftingInjector(Block.Properties properties, TechLevel techLevel) {
        super(properties);
        this.techLevel = techLevel;
    }

    public TechLevel getTechLevel() { return techLevel; }
}

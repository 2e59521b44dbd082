// Stand-in for BrandonsCore's BlockBCore (com.brandon3055.brandonscore.blocks): base block.
package com.brandon3055.brandonscore.blocks;

import net.minecraft.world.level.block.Block;

public class BlockBCore extends Block {
    public BlockBCore(Block.Properties properties) { super(properties); }
}

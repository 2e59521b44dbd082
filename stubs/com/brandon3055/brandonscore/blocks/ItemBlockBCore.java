// Stand-in for BrandonsCore's ItemBlockBCore (com.brandon3055.brandonscore.blocks): the item of a BC block.
package com.brandon3055.brandonscore.blocks;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * This stub extends Item and drops the block, unlike the real class, which is a BlockItem.
 */
public class ItemBlockBCore extends Item {
    public ItemBlockBCore(Block block, Item.Properties properties) {
        super(properties);
    }
}

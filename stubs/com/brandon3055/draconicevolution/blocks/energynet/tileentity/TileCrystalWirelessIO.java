// Stand-in for Draconic Evolution's TileCrystalWirelessIO (blocks.energynet.tileentity): the wireless crystal's tile.
package com.brandon3055.draconicevolution.blocks.energynet.tileentity;

import com.brandon3055.draconicevolution.init.DEContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TileCrystalWirelessIO extends TileCrystalBase {
    public TileCrystalWirelessIO(BlockPos pos, BlockState state) { super(DEContent.TILE_WIRELESS_CRYSTAL.get(), pos, state); }
}

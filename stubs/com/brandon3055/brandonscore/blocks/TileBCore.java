// Stand-in for BrandonsCore's TileBCore (com.brandon3055.brandonscore.blocks): base block entity with managed capabilities.
package com.brandon3055.brandonscore.blocks;

import com.brandon3055.brandonscore.capability.TileCapabilityManager;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TileBCore extends BlockEntity {
    protected final TileCapabilityManager capManager = new TileCapabilityManager();

    public TileBCore(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public TileCapabilityManager getCapManager() { return capManager; }
}

// Stand-in for Draconic Evolution's TileCrystalBase (blocks.energynet.tileentity): a crystal's block entity.
package com.brandon3055.draconicevolution.blocks.energynet.tileentity;

import com.brandon3055.brandonscore.blocks.TileBCore;
import com.brandon3055.draconicevolution.blocks.energynet.EnergyCrystal;
import com.brandon3055.draconicevolution.blocks.energynet.rendering.IENetEffectTile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TileCrystalBase extends TileBCore implements IENetEffectTile {
    public TileCrystalBase(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /** The crystal's TechLevel index, read from its block. */
    @Override
    public int getTier() { return getBlockState().getBlock() instanceof EnergyCrystal crystal ? crystal.getTechLevel().index : 0; }
}

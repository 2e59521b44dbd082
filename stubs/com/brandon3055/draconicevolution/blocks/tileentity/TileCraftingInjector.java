// Stand-in for Draconic Evolution's TileCraftingInjector (blocks.tileentity): an injector's block entity.
package com.brandon3055.draconicevolution.blocks.tileentity;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.blocks.TileBCore;
import com.brandon3055.draconicevolution.api.crafting.IFusionInjector;
import com.brandon3055.draconicevolution.blocks.machines.CraftingInjector;
import com.brandon3055.draconicevolution.init.DEContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class TileCraftingInjector extends TileBCore implements IFusionInjector {
    /**
     * Held only in this field here; Draconic Evolution's injector keeps its item saved across
     * world reloads.
     */
    private ItemStack stack = ItemStack.EMPTY;

    public TileCraftingInjector(BlockPos pos, BlockState state) { super(DEContent.TILE_CRAFTING_INJECTOR.get(), pos, state); }

    @Override public ItemStack getInjectorStack() { return stack; }
    @Override public void setInjectorStack(ItemStack stack) { this.stack = stack; }
    @Override public TechLevel getInjectorTier() { return getBlockState().getBlock() instanceof CraftingInjector injector ? injector.getTechLevel() : TechLevel.DRACONIUM; }
}

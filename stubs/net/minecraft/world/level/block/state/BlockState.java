// Stand-in for Minecraft's BlockState (net.minecraft.world.level.block.state): a block's (single) state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;
    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    /**
     * Unlike Minecraft, cave and void air are not air here.
     */
    public boolean isAir() { return block == Blocks.AIR; }
}

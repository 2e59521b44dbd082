// Stand-in for Minecraft's Blocks (net.minecraft.world.level.block): air, the empty block of the block store.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
}

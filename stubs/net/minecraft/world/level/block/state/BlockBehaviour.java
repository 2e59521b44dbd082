// Stand-in for Minecraft's BlockBehaviour (net.minecraft.world.level.block.state): the block properties builder.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.world.item.DyeColor;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) { }

    public static class Properties {
        public static Properties of() { return new Properties(); }
        /**
         * These setters ignore their arguments here, where Minecraft stores each value in the
         * block's properties.
         */
        public Properties mapColor(DyeColor color) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { return this; }
    }
}

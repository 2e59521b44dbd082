// Stand-in for CCL's PerspectiveModelState: made from a transform per display context.
package codechicken.lib.model;

import codechicken.lib.vec.Matrix4;
import net.minecraft.world.item.ItemDisplayContext;

import java.util.Map;

public class PerspectiveModelState {
    /**
     * This stub drops the transforms, which the real state keeps per display context.
     */
    public PerspectiveModelState(Map<ItemDisplayContext, Matrix4> transforms) { }
}

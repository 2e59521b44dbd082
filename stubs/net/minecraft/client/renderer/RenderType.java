// Stand-in for Minecraft's RenderType: keeps its name and state shards.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

public class RenderType extends RenderStateShard {
    public final CompositeState state;

    protected RenderType(String name, VertexFormat format, VertexFormat.Mode mode, CompositeState state) { super(name); this.state = state; }

    /**
     * Format, mode, buffer size, crumbling and sort are dropped here; Minecraft's create keeps
     * them in the returned render type.
     */
    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean crumbling, boolean sort, CompositeState state) {
        return new RenderType(name, format, mode, state);
    }

    public static final class CompositeState {
        public final List<RenderStateShard> states = new ArrayList<>();

        public static CompositeStateBuilder builder() { return new CompositeStateBuilder(); }

        public static class CompositeStateBuilder {
            private final CompositeState s = new CompositeState();

            private CompositeStateBuilder add(RenderStateShard shard) { s.states.add(shard); return this; }
            public CompositeStateBuilder setShaderState(RenderStateShard shard) { return add(shard); }
            public CompositeStateBuilder setTextureState(RenderStateShard shard) { return add(shard); }
            public CompositeStateBuilder setTransparencyState(RenderStateShard shard) { return add(shard); }
            public CompositeStateBuilder setCullState(RenderStateShard shard) { return add(shard); }
            public CompositeStateBuilder setLightmapState(RenderStateShard shard) { return add(shard); }
            public CompositeStateBuilder setOverlayState(RenderStateShard shard) { return add(shard); }
            /**
             * The outline flag is ignored here, unlike Minecraft, where it sets the state's
             * outline mode.
             */
            public CompositeState createCompositeState(boolean outline) { return s; }
        }
    }
}

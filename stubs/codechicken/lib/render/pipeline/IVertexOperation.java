// Stand-in for CCL's IVertexOperation: changes the vertex held in the render state.
package codechicken.lib.render.pipeline;

import codechicken.lib.render.CCRenderState;

public interface IVertexOperation {
    void operate(CCRenderState state);
}

// Stand-in for Draconic Evolution's RenderModularBow (client.render.item): the modular bow's item renderer, which builds its base part (from an empty model: no OBJ files here).
package com.brandon3055.draconicevolution.client.render.item;

import codechicken.lib.render.CCModel;
import codechicken.lib.vec.Vector3;
import codechicken.lib.vec.Vertex5;
import com.brandon3055.brandonscore.api.TechLevel;

public class RenderModularBow extends ToolRenderBase {
    private final ToolPart basePart;

    public RenderModularBow(TechLevel techLevel) {
        super(techLevel, "bow");
        basePart = basePart(new CCModel(new Vertex5[0], new Vector3[0]));
    }
}

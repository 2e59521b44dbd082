// Stand-in for Draconic Evolution's RenderModularAxe (client.render.item): the modular axe's item renderer, which builds its base part (from an empty model: no OBJ files here).
package com.brandon3055.draconicevolution.client.render.item;

import codechicken.lib.render.CCModel;
import codechicken.lib.vec.Vector3;
import codechicken.lib.vec.Vertex5;
import com.brandon3055.brandonscore.api.TechLevel;

public class RenderModularAxe extends ToolRenderBase {
    private final ToolPart basePart;

    public RenderModularAxe(TechLevel techLevel) {
        super(techLevel, "axe");
        basePart = basePart(new CCModel(new Vertex5[0], new Vector3[0]));
    }
}

// Stand-in for Draconic Evolution's RenderModularPickaxe (client.render.item): the modular pickaxe's item renderer, which builds its base part (from an empty model: no OBJ files here).
package com.brandon3055.draconicevolution.client.render.item;

import codechicken.lib.render.CCModel;
import codechicken.lib.vec.Vector3;
import codechicken.lib.vec.Vertex5;
import com.brandon3055.brandonscore.api.TechLevel;

public class RenderModularPickaxe extends ToolRenderBase {
    private final ToolPart basePart;

    public RenderModularPickaxe(TechLevel techLevel) {
        super(techLevel, "pickaxe");
        basePart = basePart(new CCModel(new Vertex5[0], new Vector3[0]));
    }
}

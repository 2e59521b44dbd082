// Stand-in for Draconic Evolution's RenderModularHoe (client.render.item): the modular hoe's item renderer.
package com.brandon3055.draconicevolution.client.render.item;

import com.brandon3055.brandonscore.api.TechLevel;

public class RenderModularHoe extends ToolRenderBase {
    public RenderModularHoe(TechLevel techLevel) { super(techLevel, "hoe"); }
}

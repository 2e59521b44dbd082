// Stand-in for Draconic Evolution's RenderModularShovel (client.render.item): the modular shovel's item renderer.
package com.brandon3055.draconicevolution.client.render.item;

import com.brandon3055.brandonscore.api.TechLevel;

public class RenderModularShovel extends ToolRenderBase {
    public RenderModularShovel(TechLevel techLevel) { super(techLevel, "shovel"); }
}

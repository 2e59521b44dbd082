// Stand-in for Draconic Evolution's RenderModularAxe (client.render.item): the modular axe's item renderer.
package com.brandon3055.draconicevolution.client.render.item;

import com.brandon3055.brandonscore.api.TechLevel;

public class RenderModularAxe extends ToolRenderBase {
    public RenderModularAxe(TechLevel techLevel) { super(techLevel, "axe"); }
}

// Stand-in for Draconic Evolution's RenderModularSword (client.render.item): the modular sword's item renderer.
package com.brandon3055.draconicevolution.client.render.item;

import com.brandon3055.brandonscore.api.TechLevel;

public class RenderModularSword extends ToolRenderBase {
    public RenderModularSword(TechLevel techLevel) { super(techLevel, "sword"); }
}

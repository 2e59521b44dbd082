// Stand-in for Draconic Evolution's RenderModularBow (client.render.item): the modular bow's item renderer.
package com.brandon3055.draconicevolution.client.render.item;

import com.brandon3055.brandonscore.api.TechLevel;

public class RenderModularBow extends ToolRenderBase {
    public RenderModularBow(TechLevel techLevel) { super(techLevel, "bow"); }
}

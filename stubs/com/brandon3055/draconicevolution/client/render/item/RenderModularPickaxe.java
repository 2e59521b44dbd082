// Stand-in for Draconic Evolution's RenderModularPickaxe (client.render.item): the modular pickaxe's item renderer.
package com.brandon3055.draconicevolution.client.render.item;

import com.brandon3055.brandonscore.api.TechLevel;

public class RenderModularPickaxe extends ToolRenderBase {
    public RenderModularPickaxe(TechLevel techLevel) { super(techLevel, "pickaxe"); }
}

/*
 * Gives the upstream modular staff renderer a no-arg constructor fixed at the Wyvern tech level.
 */
package com.alritor.retrodraconic.client.render;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.client.render.item.RenderModularStaff;

/**
 * Stock RenderModularStaff at the Wyvern tech level.
 */
public class RetroWyvernStaffRenderer extends RenderModularStaff {

    public RetroWyvernStaffRenderer() {
        super(TechLevel.WYVERN);
    }
}

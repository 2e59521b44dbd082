// Stand-in for Draconic Evolution's ModularItemRenderOverrideHandler (client.handler): DE draws held staffs itself.
package com.brandon3055.draconicevolution.client.handler;

import com.brandon3055.draconicevolution.items.equipment.ModularStaff;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ModularItemRenderOverrideHandler {
    /** Stacks DE drew in place of the vanilla first-person hand. */
    public static final List<ItemStack> OVERRIDDEN = new ArrayList<>();

    public static void init() { NeoForge.EVENT_BUS.addListener(ModularItemRenderOverrideHandler::renderHandEvent); }

    private static void renderHandEvent(RenderHandEvent event) {
        if (event.getItemStack().getItem() instanceof ModularStaff) {
            OVERRIDDEN.add(event.getItemStack());
            // Cancels the vanilla hand without drawing the staff in its place.
            event.setCanceled(true);
        }
    }
}

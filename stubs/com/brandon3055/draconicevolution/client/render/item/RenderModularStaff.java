// Stand-in for Draconic Evolution's RenderModularStaff (client.render.item): the staff's renderer and held pose.
package com.brandon3055.draconicevolution.client.render.item;

import com.brandon3055.brandonscore.api.TechLevel;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;

public class RenderModularStaff extends ToolRenderBase {
    /** Entities whose player model got DE's two-handed staff pose. */
    public static final List<LivingEntity> POSED = new ArrayList<>();

    public RenderModularStaff(TechLevel techLevel) { super(techLevel, "staff"); }

    public static void doMixinStuff(LivingEntity entity, PlayerModel<?> playerModel) {
        POSED.add(entity);
    }
}

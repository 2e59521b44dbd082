// Stand-in for Draconic Evolution's RenderModularStaff (client.render.item): the staff's renderer (which builds its base part from an empty model: no OBJ files here) and held pose.
package com.brandon3055.draconicevolution.client.render.item;

import codechicken.lib.render.CCModel;
import codechicken.lib.vec.Vector3;
import codechicken.lib.vec.Vertex5;
import com.brandon3055.brandonscore.api.TechLevel;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;

public class RenderModularStaff extends ToolRenderBase {
    /** Entities whose player model got DE's two-handed staff pose. */
    public static final List<LivingEntity> POSED = new ArrayList<>();
    private final ToolPart basePart;

    public RenderModularStaff(TechLevel techLevel) {
        super(techLevel, "staff");
        basePart = basePart(new CCModel(new Vertex5[0], new Vector3[0]));
    }

    /**
     * playerModel is ignored; no arm is posed here.
     */
    public static void doMixinStuff(LivingEntity entity, PlayerModel<?> playerModel) {
        POSED.add(entity);
    }
}

// Stand-in for Draconic Evolution's TechProperties (com.brandon3055.draconicevolution.init): item properties with a tier.
package com.brandon3055.draconicevolution.init;

import com.brandon3055.brandonscore.api.TechLevel;
import net.minecraft.world.item.Item;

public class TechProperties extends Item.Properties {
    private final TechLevel techLevel;

    public TechProperties(TechLevel techLevel) { this.techLevel = techLevel; }

    public TechLevel getTechLevel() { return techLevel; }
}

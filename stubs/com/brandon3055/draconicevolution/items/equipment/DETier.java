// Stand-in for Draconic Evolution's DETier (items.equipment): tool stats of a tech level.
package com.brandon3055.draconicevolution.items.equipment;

import com.brandon3055.brandonscore.api.TechLevel;

/**
 * Works out tool stats from the tech level index instead of storing a value for each tier.
 */
public class DETier {
    private final TechLevel techLevel;

    public DETier(TechLevel techLevel) { this.techLevel = techLevel; }

    public TechLevel getTechLevel() { return techLevel; }
    public float getSpeed() { return 8F * (techLevel.index + 1); }
    public float getAttackDamageBonus() { return 4F * (techLevel.index + 1); }
    public float getAttackSpeed() { return -2.8F + 0.2F * techLevel.index; }
    public int getEnchantmentValue() { return 10 + 5 * techLevel.index; }
}

/*
 * Single tool tier built on the chaotic tech level that raises every stat it overrides:
 * enchantability +4, mining speed ×1.18, attack damage +8 and attack speed +0.15.
 */
package com.alritor.retrodraconic.item;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.items.equipment.DETier;

public final class AwakenedChaosTier extends DETier {
    /**
     * The constructor is private, so this shared instance is the only one.
     */
    public static final AwakenedChaosTier INSTANCE = new AwakenedChaosTier();

    private AwakenedChaosTier() {
        super(TechLevel.CHAOTIC);
    }

    @Override
    public int getEnchantmentValue() {
        return super.getEnchantmentValue() + 4;
    }

    @Override
    public float getSpeed() {
        // For example, a base speed of 10 becomes 11.8.
        return super.getSpeed() * 1.18F;
    }

    @Override
    public float getAttackDamageBonus() {
        return super.getAttackDamageBonus() + 8F;
    }

    @Override
    public float getAttackSpeed() {
        return super.getAttackSpeed() + 0.15F;
    }
}

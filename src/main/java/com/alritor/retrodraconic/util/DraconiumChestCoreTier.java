/*
 * Maps the core item in a Draconium Chest to fixed tuning values: a localization key suffix,
 * energy per smelt tick, speed multiplier, smelt batch size, and chances for doubled or tripled
 * ore output. NONE stands for an empty core slot and is the only constant with coreInstalled
 * false. fromStack picks the tier, and isValidUpgradeCore accepts any stack that maps to a real
 * tier.
 */
package com.alritor.retrodraconic.util;

import com.brandon3055.draconicevolution.init.DEContent;

import net.minecraft.world.item.ItemStack;

/**
 * Tier profile of the core installed in a Draconium Chest.
 */
public enum DraconiumChestCoreTier {
    /**
     * Values rise with tier. For example, CHAOTIC costs 512 against 16 for NONE but has a 5x
     * multiplier, a batch of 4, a 0.55 double chance and a 0.18 triple chance. NONE and DRACONIUM
     * share the "basic" key.
     */
    NONE("basic", 16, 0.5F, 1, 0D, 0D, false),
    DRACONIUM("basic", 32, 0.75F, 1, 0.12D, 0D, true),
    WYVERN("wyvern", 64, 1.25F, 2, 0.24D, 0.02D, true),
    DRACONIC("draconic", 192, 2.5F, 3, 0.38D, 0.08D, true),
    CHAOTIC("chaotic", 512, 5F, 4, 0.55D, 0.18D, true);

    private final String localKey;
    private final int energyPerSmeltTick;
    private final float speedMultiplier;
    private final int smeltBatchSize;
    /**
     * Stored as fractions; the largest, CHAOTIC's 0.55, stays below 1.
     */
    private final double oreDoubleChance;
    private final double oreTripleChance;
    private final boolean coreInstalled;

    DraconiumChestCoreTier(
            String localKey,
            int energyPerSmeltTick,
            float speedMultiplier,
            int smeltBatchSize,
            double oreDoubleChance,
            double oreTripleChance,
            boolean coreInstalled
    ) {
        this.localKey = localKey;
        this.energyPerSmeltTick = energyPerSmeltTick;
        this.speedMultiplier = speedMultiplier;
        this.smeltBatchSize = smeltBatchSize;
        this.oreDoubleChance = oreDoubleChance;
        this.oreTripleChance = oreTripleChance;
        this.coreInstalled = coreInstalled;
    }

    public String localKey() {
        return localKey;
    }

    public int energyPerSmeltTick() {
        return energyPerSmeltTick;
    }

    public float speedMultiplier() {
        return speedMultiplier;
    }

    public int smeltBatchSize() {
        return smeltBatchSize;
    }

    public double oreDoubleChance() {
        return oreDoubleChance;
    }

    public double oreTripleChance() {
        return oreTripleChance;
    }

    public boolean coreInstalled() {
        return coreInstalled;
    }

    /**
     * Checks the Draconium, Wyvern, Awakened and Chaotic cores in that order, and the Awakened
     * core maps to DRACONIC. Any other item, including an empty stack, yields NONE.
     */
    public static DraconiumChestCoreTier fromStack(ItemStack stack) {
        if (stack.is(DEContent.CORE_DRACONIUM.get())) {
            return DRACONIUM;
        }
        if (stack.is(DEContent.CORE_WYVERN.get())) {
            return WYVERN;
        }
        if (stack.is(DEContent.CORE_AWAKENED.get())) {
            return DRACONIC;
        }
        if (stack.is(DEContent.CORE_CHAOTIC.get())) {
            return CHAOTIC;
        }
        return NONE;
    }

    /**
     * True for exactly the four core items matched in fromStack.
     */
    public static boolean isValidUpgradeCore(ItemStack stack) {
        return fromStack(stack) != NONE;
    }
}

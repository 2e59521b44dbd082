package com.alritor.retrodraconic.util;

import com.alritor.retrodraconic.init.RetroConfig;

/**
 * Scales ender dragon sequence timings by the configured speed multiplier.
 */
public final class DragonSequenceSpeed {
    private DragonSequenceSpeed() {
    }

    public static int scaleTick(int vanillaTick) {
        double multiplier = RetroConfig.enderDragonSequenceSpeedMultiplier();
        // A multiplier of 1 or lower never slows the sequence down.
        if (multiplier <= 1D) {
            return vanillaTick;
        }
        // With a multiplier of 2, tick 100 becomes 50. With a multiplier of 3, tick 1 rounds to 0
        // and is raised to 1.
        return Math.max(1, (int) Math.round(vanillaTick / multiplier));
    }

    public static int scaleInterval(int vanillaInterval) {
        return scaleTick(vanillaInterval);
    }

    /** Last tick of the scaled interval, never below zero. */
    public static int scaleIntervalEnd(int vanillaInterval) {
        // An interval of 20 at a multiplier of 2 scales to 10, so its last tick is 9.
        return Math.max(0, scaleInterval(vanillaInterval) - 1);
    }
}

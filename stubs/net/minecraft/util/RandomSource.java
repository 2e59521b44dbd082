// Stand-in for Minecraft's RandomSource: draws from a java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double nextDouble();

    static RandomSource create() { return new Random()::nextDouble; }
}

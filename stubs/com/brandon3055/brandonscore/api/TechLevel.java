// Stand-in for BrandonsCore's TechLevel (com.brandon3055.brandonscore.api): Draconic Evolution's four tiers.
package com.brandon3055.brandonscore.api;

import com.mojang.serialization.Codec;
import java.util.Locale;

public enum TechLevel {
    DRACONIUM(0), WYVERN(1), DRACONIC(2), CHAOTIC(3);

    public static final TechLevel[] VALUES = values();
    public static final Codec<TechLevel> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), t -> t.name().toLowerCase(Locale.ROOT));
    public final int index;

    TechLevel(int index) { this.index = index; }
}

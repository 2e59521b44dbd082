/*
 * Supplies one renderer per awakened chaotic tool kind (shovel, hoe, pickaxe, axe, bow, sword,
 * staff). Each is a subclass of the matching upstream modular renderer, built at the Draconic tech
 * level rather than Chaotic. The subclasses add no behaviour of their own. They differ from the
 * stock renderers only by carrying the AwakenedChaosToolTextureOverride marker, whose static
 * helper maps chaotic_ and draconic_ equipment texture paths to awakened_chaotic_ ones. Being
 * public, static and no-arg, each can be created without an outer instance.
 */
package com.alritor.retrodraconic.client.render;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.client.render.item.RenderModularAxe;
import com.brandon3055.draconicevolution.client.render.item.RenderModularBow;
import com.brandon3055.draconicevolution.client.render.item.RenderModularHoe;
import com.brandon3055.draconicevolution.client.render.item.RenderModularPickaxe;
import com.brandon3055.draconicevolution.client.render.item.RenderModularShovel;
import com.brandon3055.draconicevolution.client.render.item.RenderModularStaff;
import com.brandon3055.draconicevolution.client.render.item.RenderModularSword;

/**
 * Per-tool modular renderer subclasses for the {@code awakened_chaotic_*} items.
 * Each builds on the Draconic-tier upstream renderer and is marked with
 * {@link AwakenedChaosToolTextureOverride}.
 */
public final class AwakenedChaoticToolRenderers {

    /**
     * Private constructor, so the holder class itself cannot be created from outside and only
     * groups the nested renderers.
     */
    private AwakenedChaoticToolRenderers() {}

    public static class Shovel extends RenderModularShovel implements AwakenedChaosToolTextureOverride {
        public Shovel() { super(TechLevel.DRACONIC); }
    }

    public static class Hoe extends RenderModularHoe implements AwakenedChaosToolTextureOverride {
        public Hoe() { super(TechLevel.DRACONIC); }
    }

    public static class Pickaxe extends RenderModularPickaxe implements AwakenedChaosToolTextureOverride {
        public Pickaxe() { super(TechLevel.DRACONIC); }
    }

    public static class Axe extends RenderModularAxe implements AwakenedChaosToolTextureOverride {
        public Axe() { super(TechLevel.DRACONIC); }
    }

    public static class Bow extends RenderModularBow implements AwakenedChaosToolTextureOverride {
        public Bow() { super(TechLevel.DRACONIC); }
    }

    public static class Sword extends RenderModularSword implements AwakenedChaosToolTextureOverride {
        public Sword() { super(TechLevel.DRACONIC); }
    }

    public static class Staff extends RenderModularStaff implements AwakenedChaosToolTextureOverride {
        public Staff() { super(TechLevel.DRACONIC); }
    }
}

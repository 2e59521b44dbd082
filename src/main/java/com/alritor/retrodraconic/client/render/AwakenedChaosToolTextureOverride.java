package com.alritor.retrodraconic.client.render;

/**
 * Marker + texture-redirect interface for the modular tool renderers used by the
 * {@code awakened_chaotic_*} items.
 */
public interface AwakenedChaosToolTextureOverride {

    /**
     * Pure redirect logic: given a {@code textures/item/equipment/chaotic_*} or
     * {@code textures/item/equipment/draconic_*} path, return the
     * {@code textures/item/equipment/awakened_chaotic_*} replacement; return
     * {@code null} for paths that should not be redirected.
     */
    static String redirectTexturePath(String path) {
        // A null path throws at startsWith. Output starts with awakened_chaotic_, which matches
        // neither prefix, so a redirected path fed back returns null.
        final String chaotic = "textures/item/equipment/chaotic_";
        if (path.startsWith(chaotic)) {
            return path.replace(chaotic, "textures/item/equipment/awakened_chaotic_");
        }
        final String draconic = "textures/item/equipment/draconic_";
        if (path.startsWith(draconic)) {
            // For example, textures/item/equipment/draconic_axe.png becomes
            // textures/item/equipment/awakened_chaotic_axe.png.
            return path.replace(draconic, "textures/item/equipment/awakened_chaotic_");
        }
        return null;
    }
}

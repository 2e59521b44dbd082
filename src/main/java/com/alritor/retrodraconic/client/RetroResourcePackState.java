/*
 * Reports whether the bundled retro models resource pack is currently selected, by scanning the
 * selected pack ids of the client's pack repository.
 */
package com.alritor.retrodraconic.client;

import com.alritor.retrodraconic.RetroDraconic;

import net.minecraft.client.Minecraft;

public final class RetroResourcePackState {
    /**
     * Must equal the pack id that RetroDraconic builds, or an exact match will never occur.
     */
    private static final String RETRO_DE_MODELS_PACK_ID = "mod/" + RetroDraconic.MOD_ID + ":resourcepacks/retro_de_models";

    private RetroResourcePackState() {
    }

    public static boolean isRetroDeModelsEnabled() {
        Minecraft minecraft = Minecraft.getInstance();
        // When there is no client instance or pack repository yet, the pack counts as disabled.
        if (minecraft == null || minecraft.getResourcePackRepository() == null) {
            return false;
        }

        return minecraft.getResourcePackRepository().getSelectedIds().stream()
                .anyMatch(RetroResourcePackState::isRetroDeModelsPackId);
    }

    private static boolean isRetroDeModelsPackId(String packId) {
        // Besides an exact match, any id ending in the namespaced pack path also counts, so the
        // same folder under another prefix is still recognised.
        return RETRO_DE_MODELS_PACK_ID.equals(packId)
                || packId.endsWith(RetroDraconic.MOD_ID + ":resourcepacks/retro_de_models");
    }
}

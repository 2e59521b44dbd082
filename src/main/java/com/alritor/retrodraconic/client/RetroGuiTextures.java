/*
 * Holds one CodeChicken GuiTextures set under this mod's namespace. init attaches it to the mod
 * event bus, and get looks up a named sprite Material from it.
 */
package com.alritor.retrodraconic.client;

import codechicken.lib.gui.modular.sprite.GuiTextures;
import codechicken.lib.gui.modular.sprite.Material;
import com.alritor.retrodraconic.RetroDraconic;

import net.neoforged.bus.api.IEventBus;

public final class RetroGuiTextures {
    private static final GuiTextures TEXTURES = new GuiTextures(RetroDraconic.MOD_ID);

    private RetroGuiTextures() {
    }

    public static void init(IEventBus modEventBus) {
        TEXTURES.init(modEventBus);
    }

    public static Material get(String texture) {
        return TEXTURES.get(texture);
    }
}

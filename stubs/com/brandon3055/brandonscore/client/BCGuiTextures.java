// Stand-in for BrandonsCore's BCGuiTextures: BC's GUI atlas, with light/dark themed names.
package com.brandon3055.brandonscore.client;

import codechicken.lib.gui.modular.sprite.GuiTextures;
import codechicken.lib.gui.modular.sprite.Material;
import com.brandon3055.brandonscore.BCConfig;

import java.util.function.Supplier;

public class BCGuiTextures {
    private static final GuiTextures TEXTURES = new GuiTextures("brandonscore");

    public static Material get(String texture) { return TEXTURES.get(texture); }
    public static Supplier<Material> getter(String texture) { return () -> get(texture); }
    public static Material getThemed(String texture) { return get((BCConfig.darkMode ? "dark/" : "light/") + texture); }
}

// Stand-in for BrandonsCore's GuiToolkit: translation prefix and the standard small buttons.
package com.brandon3055.brandonscore.client.gui;

import codechicken.lib.gui.modular.elements.GuiButton;
import codechicken.lib.gui.modular.elements.GuiTexture;
import codechicken.lib.gui.modular.lib.Constraints;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import codechicken.lib.gui.modular.sprite.Material;
import com.brandon3055.brandonscore.BCConfig;
import com.brandon3055.brandonscore.blocks.TileBCore;
import com.brandon3055.brandonscore.client.BCGuiTextures;
import net.minecraft.network.chat.Component;

import java.util.function.Supplier;

public class GuiToolkit {
    private final String prefix;

    public GuiToolkit(String translationPrefix) { prefix = translationPrefix; }

    public Component translate(String key) { return Component.translatable(prefix + "." + key); }

    public GuiButton createIconButton(GuiParent<?> parent, int size, Supplier<Material> icon) {
        GuiButton button = new GuiButton(parent);
        Constraints.size(button, size, size);
        Constraints.bind(new GuiTexture(button, icon), button);
        return button;
    }

    public GuiButton createThemeButton(GuiParent<?> parent) {
        return createIconButton(parent, 12, () -> BCGuiTextures.getThemed("theme")).onPress(() -> BCConfig.darkMode = !BCConfig.darkMode);
    }

    /**
     * The tile is ignored and no press action is set, unlike BrandonsCore's switch, which cycles
     * the tile's redstone mode.
     */
    public GuiButton createRSSwitch(GuiParent<?> parent, TileBCore tile) { return createIconButton(parent, 12, BCGuiTextures.getter("redstone")); }
}

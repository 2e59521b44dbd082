// Stand-in for CCL's GuiContextMenu: a menu element that options are added to.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import net.minecraft.network.chat.Component;

import java.util.function.Supplier;

public class GuiContextMenu extends GuiElement<GuiContextMenu> {
    public GuiContextMenu(GuiParent<?> parent) { super(parent); }

    /**
     * Adds no option here, unlike CCL's menu.
     */
    public GuiContextMenu addOption(Supplier<Component> label, Runnable action, Component... tooltip) {
        return this;
    }
}

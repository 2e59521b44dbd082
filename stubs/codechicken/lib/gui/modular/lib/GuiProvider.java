// Stand-in for CCL's GuiProvider: makes a ModularGui's root element and builds it.
package codechicken.lib.gui.modular.lib;

import codechicken.lib.gui.modular.ModularGui;
import codechicken.lib.gui.modular.elements.GuiElement;

public interface GuiProvider {
    default GuiElement<?> createRootElement(ModularGui gui) { return new GuiElement<>(gui); }

    void buildGui(ModularGui gui);
}

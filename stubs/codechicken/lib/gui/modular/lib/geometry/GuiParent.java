// Stand-in for CCL's GuiParent: something that holds child GUI elements.
package codechicken.lib.gui.modular.lib.geometry;

import codechicken.lib.gui.modular.elements.GuiElement;

import java.util.List;

public interface GuiParent<T extends GuiParent<T>> {
    List<GuiElement<?>> getChildren();

    default void removeChild(GuiElement<?> child) { getChildren().remove(child); }

    default void bringChildToForeground(GuiElement<?> child) { if (getChildren().remove(child)) getChildren().add(child); }
}

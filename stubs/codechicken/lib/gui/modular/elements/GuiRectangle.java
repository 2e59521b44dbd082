// Stand-in for CCL's GuiRectangle: a rectangle element and its tooltip-background factory.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.geometry.GuiParent;

public class GuiRectangle extends GuiElement<GuiRectangle> {
    public GuiRectangle(GuiParent<?> parent) { super(parent); }

    /**
     * This stub gives a plain rectangle, while the real factory sets tooltip fill and border
     * colours.
     */
    public static GuiRectangle toolTipBackground(GuiParent<?> parent) {
        return new GuiRectangle(parent);
    }
}

// Stand-in for CCL's GuiRectangle: a filled, bordered rectangle.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.geometry.GuiParent;

public class GuiRectangle extends GuiElement<GuiRectangle> {
    public int fill, border;

    public GuiRectangle(GuiParent<?> parent) { super(parent); }

    public static GuiRectangle toolTipBackground(GuiParent<?> parent) {
        GuiRectangle r = new GuiRectangle(parent);
        r.fill = 0xF0100010;
        r.border = 0x505000FF;
        return r;
    }
}

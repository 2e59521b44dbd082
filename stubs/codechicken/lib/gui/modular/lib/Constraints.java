// Stand-in for CCL's Constraints: live (supplier based) position and size bindings.
package codechicken.lib.gui.modular.lib;

import codechicken.lib.gui.modular.elements.GuiElement;

public class Constraints {
    public static void bind(GuiElement<?> e, GuiElement<?> ref) {
        e.left = ref::xMin;
        e.top = ref::yMin;
        e.width = ref::xSize;
        e.height = ref::ySize;
    }

    public static void size(GuiElement<?> e, double width, double height) {
        e.width = () -> width;
        e.height = () -> height;
    }

    public static void placeInside(GuiElement<?> e, GuiElement<?> ref, LayoutPos pos, double xOffset, double yOffset) {
        e.left = () -> ref.xMin() + (ref.xSize() - e.xSize()) * pos.xf + xOffset;
        e.top = () -> ref.yMin() + (ref.ySize() - e.ySize()) * pos.yf + yOffset;
    }

    public enum LayoutPos {
        TOP_LEFT(0, 0), TOP_RIGHT(1, 0), BOTTOM_LEFT(0, 1), BOTTOM_RIGHT(1, 1);
        final double xf, yf;

        LayoutPos(double xf, double yf) { this.xf = xf; this.yf = yf; }
    }
}

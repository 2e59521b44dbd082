// Stand-in for CCL's GuiProgressIcon: keeps its texture.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.geometry.Direction;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import codechicken.lib.gui.modular.sprite.Material;

import java.util.function.Supplier;

public class GuiProgressIcon extends GuiElement<GuiProgressIcon> {
    public final Supplier<Material> texture;

    public GuiProgressIcon(GuiParent<?> parent, Supplier<Material> texture) { super(parent); this.texture = texture; }

    public GuiProgressIcon setDirection(Direction direction) { return this; }
    public GuiProgressIcon setRotateToDirection(boolean rotate) { return this; }
    /**
     * This stub ignores the supplier; CCL keeps it to drive the drawn progress.
     */
    public GuiProgressIcon setProgress(Supplier<Double> progress) { return this; }
}

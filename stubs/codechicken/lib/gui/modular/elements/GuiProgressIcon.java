// Stand-in for CCL's GuiProgressIcon: a texture, a fill direction and a progress supplier.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.geometry.Direction;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import codechicken.lib.gui.modular.sprite.Material;

import java.util.function.Supplier;

public class GuiProgressIcon extends GuiElement<GuiProgressIcon> {
    public final Supplier<Material> texture;
    public Direction direction = Direction.RIGHT;
    public boolean rotateToDirection = true;
    public Supplier<Double> progress = () -> 0D;

    public GuiProgressIcon(GuiParent<?> parent, Supplier<Material> texture) { super(parent); this.texture = texture; }

    public GuiProgressIcon setDirection(Direction direction) { this.direction = direction; return this; }
    public GuiProgressIcon setRotateToDirection(boolean rotate) { rotateToDirection = rotate; return this; }
    public GuiProgressIcon setProgress(Supplier<Double> progress) { this.progress = progress; return this; }
}

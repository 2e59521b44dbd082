// Stand-in for CCL's GuiTexture: an element showing a Material.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import codechicken.lib.gui.modular.sprite.Material;

import java.util.function.Supplier;

public class GuiTexture extends GuiElement<GuiTexture> {
    public Supplier<Material> material;

    public GuiTexture(GuiParent<?> parent) { this(parent, () -> null); }
    public GuiTexture(GuiParent<?> parent, Supplier<Material> material) { super(parent); this.material = material; }
}

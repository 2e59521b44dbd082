// Stand-in for CCL's GuiButton: keeps its label, colours and press action (public, a test can run it).
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import net.minecraft.network.chat.Component;

import java.util.function.Function;
import java.util.function.Supplier;

public class GuiButton extends GuiElement<GuiButton> {
    public Runnable onPress;
    public Supplier<Component> label;
    public Function<Boolean, Integer> colour, border;

    public GuiButton(GuiParent<?> parent) { super(parent); }

    public static GuiButton flatColourButton(GuiParent<?> parent, Supplier<Component> label, Function<Boolean, Integer> colour, Function<Boolean, Integer> border) {
        GuiButton b = new GuiButton(parent);
        b.label = label;
        b.colour = colour;
        b.border = border;
        return b;
    }

    public GuiButton onPress(Runnable action) { onPress = action; return this; }
}

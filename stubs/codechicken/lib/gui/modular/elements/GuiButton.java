// Stand-in for CCL's GuiButton: the flat colour button factory and the press action setter.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import net.minecraft.network.chat.Component;

import java.util.function.Function;
import java.util.function.Supplier;

public class GuiButton extends GuiElement<GuiButton> {
    public GuiButton(GuiParent<?> parent) { super(parent); }

    public static GuiButton flatColourButton(GuiParent<?> parent, Supplier<Component> label, Function<Boolean, Integer> colour, Function<Boolean, Integer> border) {
        return new GuiButton(parent);
    }

    /**
     * Drops the action in this stub; CCL's button runs it on press.
     */
    public GuiButton onPress(Runnable action) { return this; }
}

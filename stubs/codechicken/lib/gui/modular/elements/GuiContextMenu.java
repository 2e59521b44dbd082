// Stand-in for CCL's GuiContextMenu: keeps its options (label, action, tooltip).
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class GuiContextMenu extends GuiElement<GuiContextMenu> {
    public final List<Option> options = new ArrayList<>();

    public GuiContextMenu(GuiParent<?> parent) { super(parent); }

    public GuiContextMenu addOption(Supplier<Component> label, Runnable action, Component... tooltip) {
        options.add(new Option(label, action, List.of(tooltip)));
        return this;
    }

    public record Option(Supplier<Component> label, Runnable action, List<Component> tooltip) {}
}

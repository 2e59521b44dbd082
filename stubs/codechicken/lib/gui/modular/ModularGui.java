// Stand-in for CCL's ModularGui: gets its root from the provider, then has it build the GUI.
package codechicken.lib.gui.modular;

import codechicken.lib.gui.modular.elements.GuiElement;
import codechicken.lib.gui.modular.lib.Constraints;
import codechicken.lib.gui.modular.lib.GuiProvider;
import codechicken.lib.gui.modular.lib.container.ContainerGuiProvider;
import codechicken.lib.gui.modular.lib.container.ContainerScreenAccess;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import net.minecraft.world.inventory.AbstractContainerMenu;

import java.util.ArrayList;
import java.util.List;

public class ModularGui implements GuiParent<ModularGui> {
    private final List<GuiElement<?>> children = new ArrayList<>();
    private final GuiElement<?> root;

    public ModularGui(GuiProvider provider) { root = provider.createRootElement(this); provider.buildGui(this); }

    public <T extends AbstractContainerMenu> ModularGui(ContainerGuiProvider<T> provider, ContainerScreenAccess<T> access) {
        this(provider);
        provider.buildGui(this, access);
    }

    public void initStandardGui(int width, int height) { Constraints.size(root, width, height); }
    public GuiElement<?> getRoot() { return root; }
    public List<GuiElement<?>> getChildren() { return children; }
}

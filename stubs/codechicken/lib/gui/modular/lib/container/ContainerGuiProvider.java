// Stand-in for CCL's ContainerGuiProvider: a GuiProvider whose build step also gets the container screen.
package codechicken.lib.gui.modular.lib.container;

import codechicken.lib.gui.modular.ModularGui;
import codechicken.lib.gui.modular.lib.GuiProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class ContainerGuiProvider<T extends AbstractContainerMenu> implements GuiProvider {
    @Override
    public void buildGui(ModularGui gui) {}

    public abstract void buildGui(ModularGui gui, ContainerScreenAccess<T> screenAccess);
}

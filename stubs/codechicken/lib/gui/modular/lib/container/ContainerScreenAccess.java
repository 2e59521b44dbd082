// Stand-in for CCL's ContainerScreenAccess: gives GUI builders the menu.
package codechicken.lib.gui.modular.lib.container;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface ContainerScreenAccess<T extends AbstractContainerMenu> {
    T getMenu();
}

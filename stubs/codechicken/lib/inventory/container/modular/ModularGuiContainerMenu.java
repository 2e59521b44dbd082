// Stand-in for CCL's ModularGuiContainerMenu: a menu whose slots are added through SlotGroups.
package codechicken.lib.inventory.container.modular;

import codechicken.lib.gui.modular.lib.container.SlotGroup;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public abstract class ModularGuiContainerMenu extends AbstractContainerMenu {
    protected ModularGuiContainerMenu(MenuType<?> menuType, int containerId, Inventory inventory) { super(menuType, containerId); }

    /**
     * The quickMoveTo zones are ignored, unlike CCL, which uses them to route shift-clicks.
     */
    protected SlotGroup createSlotGroup(int zoneId, int... quickMoveTo) { return new SlotGroup(zoneId, this::addSlot); }
}

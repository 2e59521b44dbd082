// Stand-in for CCL's ModularGuiContainerMenu: a menu whose slots come in SlotGroups.
package codechicken.lib.inventory.container.modular;

import codechicken.lib.gui.modular.lib.container.SlotGroup;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.ArrayList;
import java.util.List;

public abstract class ModularGuiContainerMenu extends AbstractContainerMenu {
    public final Inventory inventory;
    public final List<SlotGroup> slotGroups = new ArrayList<>();

    protected ModularGuiContainerMenu(MenuType<?> menuType, int containerId, Inventory inventory) { super(menuType, containerId); this.inventory = inventory; }

    protected SlotGroup createSlotGroup(int zoneId, int... quickMoveTo) {
        SlotGroup group = new SlotGroup(zoneId, this::addSlot, quickMoveTo);
        slotGroups.add(group);
        return group;
    }
}

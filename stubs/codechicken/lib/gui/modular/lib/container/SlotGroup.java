// Stand-in for CCL's SlotGroup: a zone of ModularSlots, each also added to the menu.
package codechicken.lib.gui.modular.lib.container;

import codechicken.lib.inventory.container.modular.ModularSlot;
import net.minecraft.world.inventory.Slot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class SlotGroup {
    public final int zone;
    public final List<ModularSlot> slots = new ArrayList<>();
    private final Consumer<Slot> menuAdder;

    public SlotGroup(int zone, Consumer<Slot> menuAdder) { this.zone = zone; this.menuAdder = menuAdder; }

    public ModularSlot addSlot(ModularSlot slot) { slots.add(slot); menuAdder.accept(slot); return slot; }
    public int size() { return slots.size(); }
    public ModularSlot getSlot(int index) { return slots.get(index); }
}

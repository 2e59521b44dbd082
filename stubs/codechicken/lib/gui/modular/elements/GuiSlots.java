// Stand-in for CCL's GuiSlots: sized as an 18px grid over part of a SlotGroup.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.Constraints;
import codechicken.lib.gui.modular.lib.container.ContainerScreenAccess;
import codechicken.lib.gui.modular.lib.container.SlotGroup;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import codechicken.lib.gui.modular.sprite.Material;
import net.minecraft.world.inventory.Slot;

import java.util.function.Function;

public class GuiSlots extends GuiElement<GuiSlots> {
    public GuiSlots(GuiParent<?> parent, ContainerScreenAccess<?> access, SlotGroup slots, int columns) { this(parent, access, slots, 0, slots.size(), columns); }

    public GuiSlots(GuiParent<?> parent, ContainerScreenAccess<?> access, SlotGroup slots, int firstSlot, int slotCount, int columns) {
        super(parent);
        Constraints.size(this, columns * 18, (slotCount + columns - 1) / columns * 18);
    }

    public static GuiSlots singleSlot(GuiParent<?> parent, ContainerScreenAccess<?> access, SlotGroup slots) { return new GuiSlots(parent, access, slots, 0, 1, 1); }

    public static Player player(GuiParent<?> parent, ContainerScreenAccess<?> access, SlotGroup main, SlotGroup hotBar) {
        GuiElement<?> box = new GuiElement<>(parent);
        Constraints.size(box, 162, 76);
        return new Player(box, new GuiSlots(box, access, main, 9).placeInside(box, Constraints.LayoutPos.TOP_LEFT, 0, 0),
                new GuiSlots(box, access, hotBar, 9).placeInside(box, Constraints.LayoutPos.BOTTOM_LEFT, 0, 0));
    }

    /**
     * The texture function is ignored, unlike CCL's GuiSlots, which uses it for each slot's
     * background.
     */
    public GuiSlots setSlotTexture(Function<Slot, Material> texture) { return this; }
    /**
     * The icon is ignored too, unlike CCL, which shows it in empty slots.
     */
    public GuiSlots setEmptyIcon(Material icon) { return this; }

    public record Player(GuiElement<?> container, GuiSlots main, GuiSlots hotBar) {}
}

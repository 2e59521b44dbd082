// Stand-in for NeoForge's ItemAttributeModifierEvent (net.neoforged.neoforge.event): a stack's attribute modifiers.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
    }

    private final ItemStack itemStack;
    private final List<Entry> modifiers;

    public ItemAttributeModifierEvent(ItemStack itemStack, List<Entry> modifiers) {
        this.itemStack = itemStack;
        this.modifiers = new ArrayList<>(modifiers);
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /**
     * Hands out the mutable list itself; NeoForge returns an unmodifiable view, with changes made
     * only through the event's methods.
     */
    public List<Entry> getModifiers() {
        return modifiers;
    }

    // Drops the entries with the same attribute and modifier id, then adds this one.
    public void replaceModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        modifiers.removeIf(e -> e.attribute().equals(attribute) && e.modifier().id().equals(modifier.id()));
        modifiers.add(new Entry(attribute, modifier, slot));
    }
}

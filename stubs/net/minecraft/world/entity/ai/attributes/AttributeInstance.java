// Stand-in for Minecraft's AttributeInstance (net.minecraft.world.entity.ai.attributes): base value plus modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.baseValue = attribute.value().getDefaultValue();
    }
    /**
     * A duplicate id replaces the old modifier here; Minecraft throws instead.
     */
    public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }
    public double getValue() {
        double value = baseValue, multiplyBase = 0.0, multiplyTotal = 1.0;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
            else if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) multiplyBase += m.amount();
            else multiplyTotal *= 1.0 + m.amount();
        }
        // Unlike Minecraft, the result is not clamped to the attribute's range.
        return value * (1.0 + multiplyBase) * multiplyTotal;
    }
}

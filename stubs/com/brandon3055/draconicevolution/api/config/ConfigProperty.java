// Stand-in for Draconic Evolution's ConfigProperty: a named item setting with a value and a display formatter.
package com.brandon3055.draconicevolution.api.config;

import java.util.Locale;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public abstract class ConfigProperty implements Cloneable {
    private final String name;
    private final Component displayName;
    protected Object value;
    private boolean showOnHud = true;

    protected ConfigProperty(String name, Component displayName, Object value) {
        this.name = name;
        this.displayName = displayName;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        return displayName != null ? displayName : Component.translatable("item_prop.draconicevolution." + name);
    }

    public Component getDisplayValue() {
        return Component.literal(formatValue());
    }

    protected abstract String formatValue();

    protected void setRawValue(Object value) {
        this.value = value;
    }

    public boolean showOnHud() {
        return showOnHud;
    }

    public void setToolTip(Supplier<Component> toolTip) {
    }

    public void loadValue(ConfigProperty other) {
        if (other.getClass() == getClass()) setRawValue(other.value);
    }

    public ConfigProperty copy() {
        try {
            return (ConfigProperty) clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigProperty p && p.getClass() == getClass() && p.name.equals(name) && Objects.equals(p.value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    public enum BooleanFormatter {
        TRUE_FALSE, ENABLED_DISABLED, ON_OFF;

        public String format(boolean value) {
            return switch (this) {
                case TRUE_FALSE -> value ? "True" : "False";
                case ENABLED_DISABLED -> value ? "Enabled" : "Disabled";
                case ON_OFF -> value ? "On" : "Off";
            };
        }
    }

    public enum IntegerFormatter {
        RAW;

        public String format(int value) {
            return String.valueOf(value);
        }
    }

    public enum DecimalFormatter {
        RAW_1("%.1f", 1), RAW_2("%.2f", 1), PLUS_PERCENT_0("+%.0f%%", 100);

        private final String pattern;
        private final double scale;

        DecimalFormatter(String pattern, double scale) {
            this.pattern = pattern;
            this.scale = scale;
        }

        public String format(double value) {
            return String.format(Locale.ROOT, pattern, value * scale);
        }
    }
}

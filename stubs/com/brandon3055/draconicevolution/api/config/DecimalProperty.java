// Stand-in for Draconic Evolution's DecimalProperty: a double setting kept within its range.
package com.brandon3055.draconicevolution.api.config;

import net.minecraft.network.chat.Component;

public class DecimalProperty extends ConfigProperty {
    private DecimalFormatter formatter = DecimalFormatter.RAW_2;
    private double min = -Double.MAX_VALUE;
    private double max = Double.MAX_VALUE;

    public DecimalProperty(String name, double value) {
        this(name, null, value);
    }

    public DecimalProperty(String name, Component displayName, double value) {
        super(name, displayName, value);
    }

    public double getValue() {
        return (Double) value;
    }

    public void setValue(double value) {
        this.value = Math.max(min, Math.min(max, value));
    }

    @Override
    protected void setRawValue(Object value) {
        setValue((Double) value);
    }

    public DecimalProperty range(double min, double max) {
        this.min = min;
        this.max = max;
        setValue(getValue());
        return this;
    }

    public DecimalProperty min(double min) {
        return range(min, max);
    }

    public DecimalProperty max(double max) {
        return range(min, max);
    }

    public double getMax() {
        return max;
    }

    public DecimalProperty setFormatter(DecimalFormatter formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    protected String formatValue() {
        return formatter.format(getValue());
    }
}

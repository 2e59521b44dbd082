// Stand-in for Draconic Evolution's IntegerProperty: an int setting kept within its range.
package com.brandon3055.draconicevolution.api.config;

import net.minecraft.network.chat.Component;

public class IntegerProperty extends ConfigProperty {
    private IntegerFormatter formatter = IntegerFormatter.RAW;
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;

    public IntegerProperty(String name, int value) {
        this(name, null, value);
    }

    public IntegerProperty(String name, Component displayName, int value) {
        super(name, displayName, value);
    }

    public int getValue() {
        return (Integer) value;
    }

    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
    }

    @Override
    protected void setRawValue(Object value) {
        setValue((Integer) value);
    }

    public IntegerProperty range(int min, int max) {
        this.min = min;
        this.max = max;
        setValue(getValue());
        return this;
    }

    public int getMax() {
        return max;
    }

    public IntegerProperty setFormatter(IntegerFormatter formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    protected String formatValue() {
        return formatter.format(getValue());
    }
}

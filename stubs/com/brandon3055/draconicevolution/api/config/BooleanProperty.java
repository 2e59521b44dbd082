// Stand-in for Draconic Evolution's BooleanProperty.
package com.brandon3055.draconicevolution.api.config;

import net.minecraft.network.chat.Component;

public class BooleanProperty extends ConfigProperty {
    private BooleanFormatter formatter = BooleanFormatter.TRUE_FALSE;

    public BooleanProperty(String name, boolean value) {
        this(name, null, value);
    }

    public BooleanProperty(String name, Component displayName, boolean value) {
        super(name, displayName, value);
    }

    public boolean getValue() {
        return (Boolean) value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public BooleanProperty setFormatter(BooleanFormatter formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    protected String formatValue() {
        return formatter.format(getValue());
    }
}

// Stand-in for Minecraft's numeric NBT tags (byte, short, int, long, float, double in one class).
package net.minecraft.nbt;

public final class NumericTag implements Tag {
    private final Number value;
    public NumericTag(Number value) { this.value = value; }
    @Override public byte getId() {
        return (byte) (value instanceof Byte ? TAG_BYTE : value instanceof Short ? TAG_SHORT : value instanceof Integer ? TAG_INT
                : value instanceof Long ? TAG_LONG : value instanceof Float ? TAG_FLOAT : TAG_DOUBLE);
    }

    @Override public Tag copy() { return this; }
    public Number getAsNumber() { return value; }
    @Override public boolean equals(Object o) { return o instanceof NumericTag t && t.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return String.valueOf(value); }
}

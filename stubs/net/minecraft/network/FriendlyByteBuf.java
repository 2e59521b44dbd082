// Stand-in for Minecraft's FriendlyByteBuf: a first-in first-out queue of written values.
package net.minecraft.network;

import java.util.ArrayDeque;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ArrayDeque<Object> queue = new ArrayDeque<>();
    public FriendlyByteBuf writeValue(Object value) { queue.add(value); return this; }
    /**
     * An empty queue gives null, so the number reads throw NullPointerException; Minecraft's
     * buffer throws IndexOutOfBoundsException instead.
     */
    @SuppressWarnings("unchecked") public <T> T readValue() { return (T) queue.poll(); }
    public FriendlyByteBuf writeByte(int v) { return writeValue((byte) v); }
    public byte readByte() { return this.<Number>readValue().byteValue(); }
    public FriendlyByteBuf writeInt(int v) { return writeValue(v); }
    public int readInt() { return this.<Number>readValue().intValue(); }
    public FriendlyByteBuf writeVarInt(int v) { return writeValue(v); }
    public int readVarInt() { return readInt(); }
    public FriendlyByteBuf writeLong(long v) { return writeValue(v); }
    public long readLong() { return this.<Number>readValue().longValue(); }
    public BlockPos readBlockPos() { return readValue(); }
    public FriendlyByteBuf writeUtf(String v) { return writeValue(v); }
    public String readUtf() { return readValue(); }
}

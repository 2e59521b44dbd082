// Stand-in for Minecraft's NbtOps: NBT tags <-> plain Java values for the codecs.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;
import java.util.*;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    @Override public Object toJava(Tag t) {
        if (t instanceof CompoundTag c) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : c.getAllKeys()) m.put(k, toJava(c.get(k)));
            return m;
        }
        if (t instanceof ListTag l) { List<Object> out = new ArrayList<>(); l.forEach(e -> out.add(toJava(e))); return out; }
        return t instanceof NumericTag n ? n.getAsNumber() : t instanceof StringTag s ? s.value() : null;
    }

    @Override public Tag fromJava(Object v) {
        if (v instanceof Map<?, ?> m) { CompoundTag c = new CompoundTag(); m.forEach((k, x) -> c.put(String.valueOf(k), fromJava(x))); return c; }
        if (v instanceof List<?> l) { ListTag t = new ListTag(); l.forEach(x -> t.add(fromJava(x))); return t; }
        if (v instanceof Boolean b) return new NumericTag((byte) (b ? 1 : 0));
        if (v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long || v instanceof Float || v instanceof Double) return new NumericTag((Number) v);
        if (v instanceof Number n) {
            double d = n.doubleValue();
            return d != Math.rint(d) ? new NumericTag(d) : d == (int) d ? new NumericTag(n.intValue()) : new NumericTag(n.longValue());
        }
        return new StringTag(String.valueOf(v));
    }
}

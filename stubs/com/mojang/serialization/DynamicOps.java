// Stand-in for DataFixerUpper's DynamicOps: converts a format (JSON, NBT) to and from plain Java values (Map, List, Number, String, Boolean).
package com.mojang.serialization;

public interface DynamicOps<T> {
    Object toJava(T input);
    T fromJava(Object value);
}

// Stand-in for DataFixerUpper's MapCodec: reads/writes fields of a plain Java map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.*;

public abstract class MapCodec<A> {
    public abstract DataResult<A> readMap(Map<String, Object> map);
    public abstract void writeMap(A value, Map<String, Object> map);

    public static <A> MapCodec<A> of(Function<Map<String, Object>, DataResult<A>> reader, BiConsumer<A, Map<String, Object>> writer) {
        return new MapCodec<>() {
            @Override public DataResult<A> readMap(Map<String, Object> map) { return reader.apply(map); }
            @Override public void writeMap(A value, Map<String, Object> map) { writer.accept(value, map); }
        };
    }

    public static <A> MapCodec<A> unit(A value) { return of(m -> DataResult.success(value), (v, m) -> { }); }
    @SuppressWarnings("unchecked") public Codec<A> codec() {
        return new Codec.Of<>(o -> o instanceof Map<?, ?> m ? readMap((Map<String, Object>) m) : DataResult.error(() -> "Not a map: " + o), v -> {
            Map<String, Object> m = new LinkedHashMap<>();
            writeMap(v, m);
            return m;
        });
    }

    public MapCodec<A> stable() { return this; }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }
}

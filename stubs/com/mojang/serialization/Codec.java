// Stand-in for DataFixerUpper's Codec: decodes/encodes plain Java values (Map, List, Number, String, Boolean) reached through DynamicOps.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    DataResult<A> read(Object input);
    Object write(A value);
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Boolean> BOOL = new Of<>(o -> o instanceof Boolean b ? DataResult.success(b) : o instanceof Number n ? DataResult.success(n.intValue() != 0) : DataResult.error(() -> "Not a boolean: " + o), b -> b);
    Codec<String> STRING = new Of<>(o -> o instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + o), s -> s);

    private static <N extends Number> Codec<N> number(Function<Number, N> f) {
        return new Of<>(o -> o instanceof Number n ? DataResult.success(f.apply(n)) : DataResult.error(() -> "Not a number: " + o), n -> n);
    }

    static <E> Codec<List<E>> list(Codec<E> element) {
        return new Of<>(o -> {
            if (!(o instanceof List<?> l)) return DataResult.error(() -> "Not a list: " + o);
            List<E> out = new ArrayList<>();
            for (Object x : l) {
                DataResult<E> r = element.read(x);
                // The first bad element ends decoding with only its message, while DFU's list
                // codec keeps the readable elements as a partial result.
                if (r.isError()) return DataResult.error(() -> r.error().get().message());
                out.add(r.getOrThrow());
            }
            return DataResult.success(out);
        }, l -> {
            List<Object> out = new ArrayList<>();
            for (E e : l) out.add(element.write(e));
            return out;
        });
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return read(ops.toJava(input)); }
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return DataResult.success(ops.fromJava(write(value))); }
    default Codec<List<A>> listOf() { return list(this); }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(m -> m.containsKey(name) ? read(m.get(name)) : DataResult.error(() -> "No key " + name), (v, m) -> m.put(name, write(v)));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Of<>(o -> read(o).map(to), s -> write(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return new Of<S>(o -> read(o).flatMap(a -> to.apply(a).map(s -> (S) s)), s -> write(from.apply(s)));
    }

    record Of<A>(Function<Object, DataResult<A>> reader, Function<A, Object> writer) implements Codec<A> {
        @Override public DataResult<A> read(Object input) { return reader.apply(input); }
        @Override public Object write(A value) { return writer.apply(value); }
    }
}

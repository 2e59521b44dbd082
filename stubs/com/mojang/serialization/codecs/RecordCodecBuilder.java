// Stand-in for DataFixerUpper's RecordCodecBuilder: a getter plus a field codec; group(...).apply(...) builds a record codec.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function7;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;
    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec; }

    /**
     * Only two- and seven-field groups exist here, unlike DFU, whose Instance groups one to
     * sixteen fields.
     */
    public static final class Instance<O> {
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
        public <A, B, C, D, E, F, G> P7<O, A, B, C, D, E, F, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g) { return new P7<>(a, b, c, d, e, f, g); }
    }

    public static class P<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        P(RecordCodecBuilder<O, ?>... fields) { this.fields = List.of(fields); }

        RecordCodecBuilder<O, O> build(Function<Object[], O> make) {
            return new RecordCodecBuilder<>(o -> o, MapCodec.of(m -> {
                Object[] a = new Object[fields.size()];
                for (int i = 0; i < a.length; i++) {
                    DataResult<?> r = fields.get(i).codec.readMap(m);
                    if (r.isError()) return DataResult.error(() -> r.error().get().message());
                    a[i] = r.getOrThrow();
                }
                return DataResult.success(make.apply(a));
            }, (o, m) -> fields.forEach(f -> ((RecordCodecBuilder<O, Object>) f).codec.writeMap(f.getter.apply(o), m))));
        }
    }

    public static final class P2<O, A, B> extends P<O> {
        P2(RecordCodecBuilder<O, ?>... f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> f) { return build(a -> f.apply((A) a[0], (B) a[1])); }
    }
    public static final class P7<O, A, B, C, D, E, F, G> extends P<O> {
        P7(RecordCodecBuilder<O, ?>... f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function7<A, B, C, D, E, F, G, O> f) { return build(a -> f.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3], (E) a[4], (F) a[5], (G) a[6])); }
    }
}

// Stand-in for Minecraft's Ingredient: item ids and "#"-marked tag ids ({"item": id} / {"tag": id} in JSON), matched by registry id.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());
    private static final Codec<String> VALUE_CODEC = new Codec.Of<>(o -> o instanceof Map<?, ?> m && m.get("item") instanceof String i ? DataResult.success(i)
            : o instanceof Map<?, ?> m && m.get("tag") instanceof String t ? DataResult.success("#" + t) : DataResult.error(() -> "Not an ingredient: " + o),
            v -> v.startsWith("#") ? Map.of("tag", v.substring(1)) : Map.of("item", v));
    public static final Codec<Ingredient> CODEC = new Codec.Of<>(
            o -> o instanceof List<?> ? VALUE_CODEC.listOf().read(o).map(Ingredient::new) : VALUE_CODEC.read(o).map(v -> new Ingredient(List.of(v))),
            i -> i.values.size() == 1 ? VALUE_CODEC.write(i.values.get(0)) : VALUE_CODEC.listOf().write(i.values));
    public static final Codec<Ingredient> CODEC_NONEMPTY = CODEC.comapFlatMap(i -> i.isEmpty() ? DataResult.error(() -> "Empty ingredient") : DataResult.success(i), i -> i);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buf, i) -> buf.writeValue(i.values), buf -> new Ingredient(buf.readValue()));
    private final List<String> values;

    private Ingredient(List<String> values) { this.values = List.copyOf(values); }

    public static Ingredient of(ItemLike... items) {
        List<String> l = new ArrayList<>();
        for (ItemLike i : items) l.add(String.valueOf(BuiltInRegistries.ITEM.getKey(i.asItem())));
        return new Ingredient(l);
    }

    @Override public boolean test(ItemStack stack) {
        if (stack == null) return false;
        // A '#'-marked tag value is compared as text with the item id, so it matches no stack
        // here, unlike Minecraft, which matches every item in the tag.
        return values.isEmpty() ? stack.isEmpty() : !stack.isEmpty() && values.contains(String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())));
    }

    public boolean isEmpty() { return values.isEmpty(); }
    @Override public boolean equals(Object o) { return o instanceof Ingredient i && i.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
}

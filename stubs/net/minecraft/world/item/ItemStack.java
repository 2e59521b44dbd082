// Stand-in for Minecraft's ItemStack: an item, a count and a map of data components.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.capabilities.ItemCapability;

@SuppressWarnings("unchecked")
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    public static final Codec<ItemStack> CODEC = new Codec.Of<>(ItemStack::read, ItemStack::write);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(ItemStack::encode, ItemStack::decode);
    static { Objects.requireNonNull(DataComponents.CUSTOM_DATA); } // registers the vanilla component types
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;
    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = new LinkedHashMap<>(this.item == null ? Map.of() : this.item.defaultComponents());
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { for (Holder<Item> h : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) if (h.value() == getItem()) return true; return false; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public ItemStack split(int n) { ItemStack s = copyWithCount(Math.min(n, getCount())); shrink(s.getCount()); return s; }
    /**
     * Reads only the item's default, so a max stack size component set on the stack is ignored,
     * unlike Minecraft, which reads that component from the stack.
     */
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T def) { return has(type) ? get(type) : def; }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }
    public boolean isComponentsPatchEmpty() { return components.equals(getItem().defaultComponents()); }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) { if (isEmpty()) return EMPTY; return new ItemStack(item, n).with(components); }

    /** A stack of another item that carries this stack's changed components. */
    public ItemStack transmuteCopy(ItemLike other, int n) {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(other, n);
        components.forEach((t, v) -> { if (!v.equals(item.defaultComponents().get(t))) s.components.put(t, v); });
        return s;
    }
    private ItemStack with(Map<DataComponentType<?>, Object> c) { components.clear(); components.putAll(c); return this; }
    public Component getHoverName() { return getItem().getName(this); }
    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public <T> T getCapability(ItemCapability<T, Void> cap) { return cap.getCapability(this, null); }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : CODEC.parse(NbtOps.INSTANCE, tag).result().orElse(EMPTY);
    }

    public Tag saveOptional(HolderLookup.Provider registries) {
        return isEmpty() ? new CompoundTag() : CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow();
    }

    private static DataComponentType<Object> type(Object id) { return (DataComponentType<Object>) Registry.byKey(Registries.DATA_COMPONENT_TYPE).get(ResourceLocation.parse(String.valueOf(id))); }
    private static String id(DataComponentType<?> t) { return String.valueOf(Registry.byKey(Registries.DATA_COMPONENT_TYPE).getKey(t)); }

    private static DataResult<ItemStack> read(Object o) {
        if (!(o instanceof Map<?, ?> m) || !(m.get("id") instanceof String id)) return DataResult.error(() -> "Not an item stack: " + o);
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) return DataResult.error(() -> "Unknown item: " + id);
        ItemStack s = new ItemStack(item, m.get("count") instanceof Number n ? n.intValue() : 1);
        if (m.get("components") instanceof Map<?, ?> cm) {
            for (Map.Entry<?, ?> e : cm.entrySet()) {
                DataComponentType<Object> type = type(e.getKey());
                if (type == null || type.isTransient()) return DataResult.error(() -> "Unknown component: " + e.getKey());
                DataResult<Object> r = type.codec().read(e.getValue());
                if (r.isError()) return DataResult.error(() -> r.error().get().message());
                s.components.put(type, r.getOrThrow());
            }
        }
        return DataResult.success(s);
    }

    private static Object write(ItemStack s) {
        Map<String, Object> m = new LinkedHashMap<>(), cm = new LinkedHashMap<>();
        m.put("id", String.valueOf(BuiltInRegistries.ITEM.getKey(s.getItem())));
        m.put("count", s.getCount());
        s.components.forEach((t, v) -> {
            // Every component is written, including those equal to the item's defaults, whereas
            // Minecraft's codec saves only the patch against the defaults.
            if (!t.isTransient()) cm.put(id(t), ((Codec<Object>) t.codec()).write(v));
        });
        if (!cm.isEmpty()) m.put("components", cm);
        return m;
    }

    private static void encode(RegistryFriendlyByteBuf buf, ItemStack s) {
        buf.writeVarInt(s.getCount());
        if (s.isEmpty()) return;
        // The item is sent as its text id and every component follows, whereas Minecraft sends the
        // item's numeric registry id and only the component patch.
        buf.writeUtf(String.valueOf(BuiltInRegistries.ITEM.getKey(s.item)));
        buf.writeVarInt(s.components.size());
        s.components.forEach((t, v) -> {
            buf.writeUtf(id(t));
            if (t.streamCodec() != null) ((StreamCodec<RegistryFriendlyByteBuf, Object>) t.streamCodec()).encode(buf, v);
            else buf.writeValue(v);
        });
    }

    private static ItemStack decode(RegistryFriendlyByteBuf buf) {
        int count = buf.readVarInt();
        if (count <= 0) return EMPTY;
        Map<DataComponentType<?>, Object> c = new LinkedHashMap<>();
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(buf.readUtf()));
        for (int i = buf.readVarInt(); i > 0; i--) {
            DataComponentType<Object> t = type(buf.readUtf());
            c.put(t, t.streamCodec() != null ? t.streamCodec().decode(buf) : buf.readValue());
        }
        return new ItemStack(item, count).with(c);
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}

// Stand-in for Draconic Evolution's DataComponentAccessor: reads and writes an ItemStack's data components.
package com.brandon3055.draconicevolution.api;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public final class DataComponentAccessor {
    private final ItemStack stack;

    private DataComponentAccessor(ItemStack stack) {
        this.stack = stack;
    }

    public static DataComponentAccessor itemStack(ItemStack stack) {
        return new DataComponentAccessor(stack);
    }

    public DataComponentAccessor getter() {
        return this;
    }

    public <T> T getOrDefault(DataComponentType<T> type, T def) {
        T value = stack.get(type);
        return value == null ? def : value;
    }

    public <T> T getOrDefault(Supplier<DataComponentType<T>> type, T def) {
        return getOrDefault(type.get(), def);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        stack.set(type, value);
    }
}

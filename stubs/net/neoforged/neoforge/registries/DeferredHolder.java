// Stand-in for NeoForge's DeferredHolder (net.neoforged.neoforge.registries): a registry entry filled at RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceLocation id;
    private T value;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return new DeferredHolder<>(registryKey, id);
    }

    void bind(T value) {
        this.value = value;
    }

    // The registered object, or null before its registry holds it.
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // NeoForge's get throws a NullPointerException for an unbound holder instead of returning
        // null.
        return value != null ? value : (T) Registry.byKey(registryKey).get(id);
    }

    public ResourceLocation getId() {
        return id;
    }
}

/*
 * Registers the mod's single menu type, the retro junk filter, under the retrodraconic namespace.
 * The type is created with RetroJunkFilterMenu's constructor as its factory and the default
 * feature flags, so it is enabled in every world. register must attach MENUS to the mod event bus
 * before the holder resolves.
 */
package com.alritor.retrodraconic.init;

import com.alritor.retrodraconic.menu.RetroJunkFilterMenu;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    /**
     * Read once when the class loads; the menu supplier uses it later, when the registry event
     * runs.
     */
    @Nonnull
    private static final FeatureFlagSet DEFAULT_FLAGS = Objects.requireNonNull(FeatureFlags.DEFAULT_FLAGS);

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(
            Objects.requireNonNull(Registries.MENU), "retrodraconic");

    public static final DeferredHolder<MenuType<?>, MenuType<RetroJunkFilterMenu>> RETRO_JUNK_FILTER =
            MENUS.register("retro_junk_filter", () -> new MenuType<>(RetroJunkFilterMenu::new, DEFAULT_FLAGS));

    private ModMenus() {
    }

    public static void register(IEventBus modEventBus) {
        MENUS.register(Objects.requireNonNull(modEventBus));
    }
}

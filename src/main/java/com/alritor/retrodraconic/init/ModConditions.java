/*
 * Registers a data-load condition type named wyvern_staff_enabled whose test reads
 * RetroConfig.isWyvernStaffEnabled, so conditioned data can be turned on or off through config.
 * The entry is added when the class initialises; register then attaches the deferred register to
 * the mod bus.
 */
package com.alritor.retrodraconic.init;

import com.mojang.serialization.MapCodec;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModConditions {
    private static final DeferredRegister<MapCodec<? extends ICondition>> CONDITIONS =
            DeferredRegister.create(Objects.requireNonNull(NeoForgeRegistries.Keys.CONDITION_CODECS), "retrodraconic");

    static {
        // Runs on class initialisation, so the entry already exists by the time register is
        // called.
        CONDITIONS.register("wyvern_staff_enabled", () -> WyvernStaffEnabledCondition.CODEC);
    }

    private ModConditions() {
    }

    public static void register(IEventBus modEventBus) {
        CONDITIONS.register(Objects.requireNonNull(modEventBus));
    }

    private enum WyvernStaffEnabledCondition implements ICondition {
        INSTANCE;

        @Nonnull
        private static final MapCodec<WyvernStaffEnabledCondition> CODEC = Objects.requireNonNull(MapCodec.unit(INSTANCE).stable());

        @Override
        public boolean test(@Nonnull ICondition.IContext context) {
            // The context is ignored; the result depends only on the config value at the time of
            // evaluation.
            return RetroConfig.isWyvernStaffEnabled();
        }

        @Nonnull
        @Override
        public MapCodec<? extends ICondition> codec() {
            return Objects.requireNonNull(CODEC);
        }
    }
}

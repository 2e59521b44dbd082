/*
 * Declares four integer item data components (aoe, speed, energy and damage level) in one deferred
 * register. Each is saved with the item stack through Codec.INT and sent to clients as a VarInt.
 * Unlike the other init classes, no register helper is given here, so the public
 * DATA_COMPONENT_TYPES must be attached to the mod bus directly.
 */
package com.alritor.retrodraconic.init;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    /**
     * Holds no entries in the game until it is attached to the mod event bus.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "retrodraconic");

    /**
     * Persistent means the value is saved along with the stack; network synchronisation sends it
     * to clients. In VAR_INT form, values from 0 to 127, such as a level of 3, take one byte,
     * while negative values take five.
     */
    public static final Supplier<DataComponentType<Integer>> AOE_LEVEL =
            DATA_COMPONENT_TYPES.register("aoe_level",
                    () -> DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build());

    public static final Supplier<DataComponentType<Integer>> SPEED_LEVEL =
            DATA_COMPONENT_TYPES.register("speed_level",
                    () -> DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build());

    public static final Supplier<DataComponentType<Integer>> ENERGY_LEVEL =
            DATA_COMPONENT_TYPES.register("energy_level",
                    () -> DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build());

    public static final Supplier<DataComponentType<Integer>> DAMAGE_LEVEL =
            DATA_COMPONENT_TYPES.register("damage_level",
                    () -> DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT)
                            .build());
}

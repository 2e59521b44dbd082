// Stand-in for Minecraft's DataComponents: the vanilla component types the mod uses, registered under minecraft:.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    /**
     * No stream codec here, unlike Minecraft, whose custom data is also network synchronized.
     */
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", DataComponentType.<CustomData>builder().persistent(CustomData.CODEC).build());

    private static <T> DataComponentType<T> register(String name, DataComponentType<T> type) {
        Registry.byKey(Registries.DATA_COMPONENT_TYPE).register(ResourceLocation.withDefaultNamespace(name), type);
        return type;
    }
}

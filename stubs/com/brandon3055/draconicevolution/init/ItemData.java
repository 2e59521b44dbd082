// Stand-in for Draconic Evolution's ItemData (com.brandon3055.draconicevolution.init): DE's item data components.
package com.brandon3055.draconicevolution.init;

import com.brandon3055.draconicevolution.api.config.BooleanProperty;
import com.brandon3055.draconicevolution.api.config.ConfigProperty;
import com.brandon3055.draconicevolution.api.config.DecimalProperty;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers each item data component by name in one DeferredRegister. Every reg call builds a bare
 * DataComponentType with no codec, so each holder carries only the value type given by its field.
 */
public class ItemData {
    public static final DeferredRegister<DataComponentType<?>> DATA = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "draconicevolution");

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<ConfigProperty>>> CONFIG_PROPERTIES = reg("config_properties");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<ModuleEntity<?>>>> MODULE_ENTITIES = reg("module_entities");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<UUID>> PROVIDER_IDENTITY = reg("provider_identity");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ModuleHostImpl>> HOST_CAP_HOLDER = reg("host_cap_holder");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ModularOPStorage>> ENERGY_CAP_HOLDER = reg("energy_cap_holder");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Long>> OP_STORAGE = reg("op_storage");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SHIELD_MODULE_CAP = reg("shield_module_cap");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Double>> SHIELD_MODULE_POINTS = reg("shield_module_points");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SHIELD_MODULE_COOLDWN = reg("shield_module_cooldown");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<BooleanProperty>> BOOL_ITEM_PROP_1 = reg("bool_item_prop_1");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<BooleanProperty>> BOOL_ITEM_PROP_2 = reg("bool_item_prop_2");
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<DecimalProperty>> DECIMAL_ITEM_PROP_1 = reg("decimal_item_prop_1");

    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> reg(String name) {
        return DATA.register(name, () -> DataComponentType.<T>builder().build());
    }
}

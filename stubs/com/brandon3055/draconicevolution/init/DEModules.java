// Stand-in for Draconic Evolution's DEModules (init): DE's module registry, its modules and module items.
package com.brandon3055.draconicevolution.init;

import static com.brandon3055.brandonscore.api.TechLevel.*;
import static com.brandon3055.draconicevolution.api.modules.ModuleTypes.*;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.*;
import com.brandon3055.draconicevolution.api.modules.items.ModuleItem;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleImpl;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers every Draconic Evolution module this stub knows in its own module registry and gives
 * each a module item. Each reg call turns a tier and a type string into a ModuleType and its data,
 * using i = tech level index + 1 to scale the numbers. It registers the module as "<tier>_<type>"
 * and records it in BY_NAME. Any type string not listed in the switch falls to PROJ_ANTI_IMMUNE
 * with no data. The static block then makes an "item_<name>" item for each recorded module,
 * reusing the items already declared by name. init must attach both deferred registers to the mod
 * bus.
 */
public class DEModules {
    public static final ResourceKey<Registry<Module<?>>> MODULE_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("draconicevolution", "modules"));
    public static final Registry<Module<?>> REGISTRY = Registry.byKey(MODULE_KEY);
    public static final DeferredRegister<Module<?>> MODULES = DeferredRegister.create(MODULE_KEY, "draconicevolution");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "draconicevolution");
    private static final Map<String, DeferredHolder<Module<?>, Module<?>>> BY_NAME = new LinkedHashMap<>();
    private static final Map<String, DeferredHolder<Item, ModuleItem<?>>> ITEM_BY_NAME = new LinkedHashMap<>();
    private static final NoData NONE = new NoData();

    public static final DeferredHolder<Module<?>, Module<?>>
        DRACONIUM_ENERGY = reg(DRACONIUM, "energy"),
        DRACONIUM_SPEED = reg(DRACONIUM, "speed"),
        DRACONIUM_DAMAGE = reg(DRACONIUM, "damage"),
        DRACONIUM_AOE = reg(DRACONIUM, "aoe"),
        DRACONIUM_JUMP = reg(DRACONIUM, "jump"),
        DRACONIUM_AUTO_FEED = reg(DRACONIUM, "auto_feed");

    public static final DeferredHolder<Module<?>, Module<?>>
        WYVERN_ENERGY = reg(WYVERN, "energy"),
        WYVERN_ENERGY_LINK = reg(WYVERN, "energy_link"),
        WYVERN_SPEED = reg(WYVERN, "speed"),
        WYVERN_DAMAGE = reg(WYVERN, "damage"),
        WYVERN_AOE = reg(WYVERN, "aoe"),
        WYVERN_MINING_STABILITY = reg(WYVERN, "mining_stability"),
        WYVERN_TREE_HARVEST = reg(WYVERN, "tree_harvest"),
        WYVERN_JUNK_FILTER = reg(WYVERN, "junk_filter"),
        WYVERN_ENDER_COLLECTION = reg(WYVERN, "ender_collection"),
        WYVERN_JUMP = reg(WYVERN, "jump"),
        WYVERN_SHIELD_CONTROL = reg(WYVERN, "shield_control"),
        WYVERN_SHIELD_CAPACITY = reg(WYVERN, "shield_capacity"),
        WYVERN_LARGE_SHIELD_CAPACITY = reg(WYVERN, "large_shield_capacity"),
        WYVERN_SHIELD_RECOVERY = reg(WYVERN, "shield_recovery"),
        WYVERN_FLIGHT = reg(WYVERN, "flight"),
        WYVERN_UNDYING = reg(WYVERN, "undying"),
        WYVERN_AUTO_FEED = reg(WYVERN, "auto_feed"),
        WYVERN_NIGHT_VISION = reg(WYVERN, "night_vision"),
        WYVERN_HILL_STEP = reg(WYVERN, "hill_step"),
        WYVERN_AQUA_ADEPT = reg(WYVERN, "aqua_adapt"),
        WYVERN_AUTO_FIRE = reg(WYVERN, "auto_fire"),
        WYVERN_PROJ_VELOCITY = reg(WYVERN, "proj_velocity"),
        WYVERN_PROJ_ACCURACY = reg(WYVERN, "proj_accuracy"),
        WYVERN_PROJ_GRAV_COMP = reg(WYVERN, "proj_grav_comp"),
        WYVERN_PROJ_PENETRATION = reg(WYVERN, "proj_penetration"),
        WYVERN_PROJ_DAMAGE = reg(WYVERN, "proj_damage");

    public static final DeferredHolder<Module<?>, Module<?>>
        DRACONIC_ENERGY = reg(DRACONIC, "energy"),
        DRACONIC_ENERGY_LINK = reg(DRACONIC, "energy_link"),
        DRACONIC_SPEED = reg(DRACONIC, "speed"),
        DRACONIC_DAMAGE = reg(DRACONIC, "damage"),
        DRACONIC_AOE = reg(DRACONIC, "aoe"),
        DRACONIC_TREE_HARVEST = reg(DRACONIC, "tree_harvest"),
        DRACONIC_ENDER_COLLECTION = reg(DRACONIC, "ender_collection"),
        DRACONIC_JUMP = reg(DRACONIC, "jump"),
        DRACONIC_SHIELD_CONTROL = reg(DRACONIC, "shield_control"),
        DRACONIC_SHIELD_CAPACITY = reg(DRACONIC, "shield_capacity"),
        DRACONIC_LARGE_SHIELD_CAPACITY = reg(DRACONIC, "large_shield_capacity"),
        DRACONIC_SHIELD_RECOVERY = reg(DRACONIC, "shield_recovery"),
        DRACONIC_FLIGHT = reg(DRACONIC, "flight"),
        DRACONIC_UNDYING = reg(DRACONIC, "undying"),
        DRACONIC_AUTO_FEED = reg(DRACONIC, "auto_feed"),
        DRACONIC_PROJ_VELOCITY = reg(DRACONIC, "proj_velocity"),
        DRACONIC_PROJ_ACCURACY = reg(DRACONIC, "proj_accuracy"),
        DRACONIC_PROJ_GRAV_COMP = reg(DRACONIC, "proj_grav_comp"),
        DRACONIC_PROJ_PENETRATION = reg(DRACONIC, "proj_penetration"),
        DRACONIC_PROJ_DAMAGE = reg(DRACONIC, "proj_damage"),
        DRACONIC_PROJ_ANTI_IMMUNE = reg(DRACONIC, "proj_anti_immune");

    public static final DeferredHolder<Module<?>, Module<?>>
        CHAOTIC_ENERGY = reg(CHAOTIC, "energy"),
        CHAOTIC_ENERGY_LINK = reg(CHAOTIC, "energy_link"),
        CHAOTIC_SPEED = reg(CHAOTIC, "speed"),
        CHAOTIC_DAMAGE = reg(CHAOTIC, "damage"),
        CHAOTIC_AOE = reg(CHAOTIC, "aoe"),
        CHAOTIC_TREE_HARVEST = reg(CHAOTIC, "tree_harvest"),
        CHAOTIC_JUMP = reg(CHAOTIC, "jump"),
        CHAOTIC_SHIELD_CONTROL = reg(CHAOTIC, "shield_control"),
        CHAOTIC_SHIELD_CAPACITY = reg(CHAOTIC, "shield_capacity"),
        CHAOTIC_LARGE_SHIELD_CAPACITY = reg(CHAOTIC, "large_shield_capacity"),
        CHAOTIC_SHIELD_RECOVERY = reg(CHAOTIC, "shield_recovery"),
        CHAOTIC_FLIGHT = reg(CHAOTIC, "flight"),
        CHAOTIC_UNDYING = reg(CHAOTIC, "undying"),
        CHAOTIC_PROJ_VELOCITY = reg(CHAOTIC, "proj_velocity"),
        CHAOTIC_PROJ_ACCURACY = reg(CHAOTIC, "proj_accuracy"),
        CHAOTIC_PROJ_GRAV_COMP = reg(CHAOTIC, "proj_grav_comp"),
        CHAOTIC_PROJ_PENETRATION = reg(CHAOTIC, "proj_penetration"),
        CHAOTIC_PROJ_DAMAGE = reg(CHAOTIC, "proj_damage");

    // Every module gets its item "item_<module name>"; these are the ones named directly.
    public static final DeferredHolder<Item, ModuleItem<?>>
        ITEM_DRACONIC_AOE = item("draconic_aoe"),
        ITEM_DRACONIC_PROJ_DAMAGE = item("draconic_proj_damage"),
        ITEM_CHAOTIC_ENERGY = item("chaotic_energy"),
        ITEM_CHAOTIC_ENERGY_LINK = item("chaotic_energy_link"),
        ITEM_CHAOTIC_SPEED = item("chaotic_speed"),
        ITEM_CHAOTIC_DAMAGE = item("chaotic_damage"),
        ITEM_CHAOTIC_AOE = item("chaotic_aoe"),
        ITEM_CHAOTIC_TREE_HARVEST = item("chaotic_tree_harvest"),
        ITEM_CHAOTIC_JUMP = item("chaotic_jump"),
        ITEM_CHAOTIC_SHIELD_CONTROL = item("chaotic_shield_control"),
        ITEM_CHAOTIC_SHIELD_CAPACITY = item("chaotic_shield_capacity"),
        ITEM_CHAOTIC_LARGE_SHIELD_CAPACITY = item("chaotic_large_shield_capacity"),
        ITEM_CHAOTIC_SHIELD_RECOVERY = item("chaotic_shield_recovery"),
        ITEM_CHAOTIC_FLIGHT = item("chaotic_flight"),
        ITEM_CHAOTIC_UNDYING = item("chaotic_undying"),
        ITEM_CHAOTIC_PROJ_VELOCITY = item("chaotic_proj_velocity"),
        ITEM_CHAOTIC_PROJ_ACCURACY = item("chaotic_proj_accuracy"),
        ITEM_CHAOTIC_PROJ_GRAV_COMP = item("chaotic_proj_grav_comp"),
        ITEM_CHAOTIC_PROJ_PENETRATION = item("chaotic_proj_penetration"),
        ITEM_CHAOTIC_PROJ_DAMAGE = item("chaotic_proj_damage");

    static {
        // computeIfAbsent keeps the holders already made by the named item fields, so those items
        // are not registered twice.
        BY_NAME.keySet().forEach(DEModules::item);
    }

    public static void init(IEventBus modBus) {
        MODULES.register(modBus);
        ITEMS.register(modBus);
    }

    /** A module "<tier>_<type>" with data that grows with the tier (index 1 draconium .. 4 chaotic). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static DeferredHolder<Module<?>, Module<?>> reg(TechLevel techLevel, String type) {
        int i = techLevel.index + 1;
        float p = 0.075F * (1 << (i - 1));
        ModuleType<?> moduleType;
        ModuleData<?> data = NONE;
        switch (type) {
            // For example, a draconium module has i = 1, which gives 250_000 << 2 = 1,000,000
            // storage and 4_000 << 2 = 16,000 transfer.
            case "energy" -> { moduleType = ENERGY_STORAGE; data = new EnergyData(250_000L << (2 * i), 4_000L << (2 * i)); }
            case "speed" -> { moduleType = SPEED; data = new SpeedData(0.05 * (1 << i)); }
            case "damage" -> { moduleType = DAMAGE; data = new DamageData(1 << i); }
            case "aoe" -> { moduleType = AOE; data = new AOEData(i); }
            case "jump" -> { moduleType = JUMP_BOOST; data = new JumpData(0.25 * i); }
            case "tree_harvest" -> { moduleType = TREE_HARVEST; data = new TreeHarvestData(8 * (i - 1), i - 1); }
            case "shield_control" -> { moduleType = SHIELD_CONTROLLER; data = new ShieldControlData(160 - 40 * i); }
            case "shield_capacity" -> { moduleType = SHIELD_BOOST; data = new ShieldData(25 << (i - 2), 0); }
            case "large_shield_capacity" -> { moduleType = SHIELD_BOOST; data = new ShieldData(125 << (i - 2), 0); }
            case "shield_recovery" -> { moduleType = SHIELD_BOOST; data = new ShieldData(0, 0.25 * (1 << (i - 1))); }
            case "flight" -> { moduleType = FLIGHT; data = new FlightData(true, i > 2, 0.5 * i); }
            case "proj_velocity" -> { moduleType = PROJ_MODIFIER; data = new ProjectileData(p, 0, 0, 0, 0); }
            case "proj_accuracy" -> { moduleType = PROJ_MODIFIER; data = new ProjectileData(0, p, 0, 0, 0); }
            case "proj_grav_comp" -> { moduleType = PROJ_MODIFIER; data = new ProjectileData(0, 0, 2 * p, 0, 0); }
            case "proj_penetration" -> { moduleType = PROJ_MODIFIER; data = new ProjectileData(0, 0, 0, p, 0); }
            case "proj_damage" -> { moduleType = PROJ_MODIFIER; data = new ProjectileData(0, 0, 0, 0, 6 * p); }
            case "energy_link" -> moduleType = ENERGY_LINK;
            case "mining_stability" -> moduleType = MINING_STABILITY;
            case "junk_filter" -> moduleType = JUNK_FILTER;
            case "ender_collection" -> moduleType = ENDER_COLLECTION;
            case "undying" -> moduleType = UNDYING;
            case "auto_feed" -> moduleType = AUTO_FEED;
            case "night_vision" -> moduleType = NIGHT_VISION;
            case "hill_step" -> moduleType = HILL_STEP;
            case "aqua_adapt" -> moduleType = AQUA_ADEPT;
            case "auto_fire" -> moduleType = AUTO_FIRE;
            default -> moduleType = PROJ_ANTI_IMMUNE;
        }
        ModuleType finalType = moduleType;
        Object finalData = data;
        String name = techLevel.name().toLowerCase(Locale.ROOT) + "_" + type;
        DeferredHolder<Module<?>, Module<?>> holder = MODULES.register(name, () -> new ModuleImpl(finalType, techLevel, module -> finalData));
        BY_NAME.put(name, holder);
        return holder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static DeferredHolder<Item, ModuleItem<?>> item(String moduleName) {
        return ITEM_BY_NAME.computeIfAbsent(moduleName, name -> ITEMS.register("item_" + name, () -> new ModuleItem((Supplier) BY_NAME.get(name))));
    }
}

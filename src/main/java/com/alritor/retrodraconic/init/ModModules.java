/*
 * Registers this mod's extra upgrade modules and the items that carry them, then places those
 * items into the existing modules creative tab. Two deferred registers hold every entry, and each
 * module supplier runs only when the registry fires. Module types, data functions and DEModules
 * sources are therefore resolved at that point, not at class load. Mining-depth and
 * explosive-arrow modules are built from fixed numbers per tier. Most awakened modules instead
 * copy a DEModules chaotic module and pass its data through a boosting function. register attaches
 * both registers to the mod event bus, and addCreativeTabItems serves as a listener for the
 * tab-building event.
 */
package com.alritor.retrodraconic.init;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.AOEData;
import com.brandon3055.draconicevolution.api.modules.data.DamageData;
import com.brandon3055.draconicevolution.api.modules.data.EnergyData;
import com.brandon3055.draconicevolution.api.modules.data.FlightData;
import com.brandon3055.draconicevolution.api.modules.data.JumpData;
import com.brandon3055.draconicevolution.api.modules.data.ProjectileData;
import com.brandon3055.draconicevolution.api.modules.data.ShieldData;
import com.brandon3055.draconicevolution.api.modules.data.SpeedData;
import com.brandon3055.draconicevolution.api.modules.data.TreeHarvestData;
import com.brandon3055.draconicevolution.api.modules.items.ModuleItem;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleImpl;
import com.brandon3055.draconicevolution.init.DEModules;
import com.alritor.retrodraconic.modules.data.ExplosiveArrowData;
import com.alritor.retrodraconic.modules.data.MiningDepthData;
import com.alritor.retrodraconic.modules.types.ExplosiveArrowModuleType;
import com.alritor.retrodraconic.modules.types.MiningDepthModuleType;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModModules {
    /**
     * Module entries go into the registry behind DEModules.MODULE_KEY under the "retrodraconic"
     * namespace, so their ids take the form retrodraconic:<name>.
     */
    public static final DeferredRegister<Module<?>> MODULES = DeferredRegister.create(
            DEModules.MODULE_KEY, "retrodraconic");
    /**
     * Items live in the vanilla item registry under the same namespace, and each one wraps a
     * holder from MODULES.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            BuiltInRegistries.ITEM, "retrodraconic");

    /**
     * Shared type instances, filled lazily by miningDepthType and explosiveArrowType so that every
     * tier of one kind gets the same object; both stay null until their first call.
     */
    private static ModuleType<MiningDepthData> miningDepthType;
    private static ModuleType<ExplosiveArrowData> explosiveArrowType;

    /**
     * Key of the modules tab in the draconicevolution namespace; addCreativeTabItems compares each
     * event's tab key against it.
     */
    private static final ResourceKey<CreativeModeTab> DE_MODULES_TAB = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            ResourceLocation.fromNamespaceAndPath("draconicevolution", "modules"));

    /**
     * Mining depth rises 3, 5 and 9 across the draconic, chaotic and awakened entries. The type is
     * fetched inside the supplier, so it is created on first registration rather than when this
     * class loads.
     */
    public static final DeferredHolder<Module<?>, Module<?>> DRACONIC_MINING_DEPTH =
            MODULES.register("draconic_mining_depth", () -> new ModuleImpl<>(
                    miningDepthType(),
                    TechLevel.DRACONIC,
                    miningDepthData(3)));

    public static final DeferredHolder<Module<?>, Module<?>> CHAOTIC_MINING_DEPTH =
            MODULES.register("chaotic_mining_depth", () -> new ModuleImpl<>(
                    miningDepthType(),
                    TechLevel.CHAOTIC,
                    miningDepthData(5)));

    /**
     * Explosive tiers pass maxExplosionPower and energyPerPowerSquared as 4 and 5,000,000 here, 6
     * and 12,000,000 for chaotic, and 10 and 24,000,000 for awakened. The int power widens to
     * double.
     */
    public static final DeferredHolder<Module<?>, Module<?>> DRACONIC_PROJ_EXPLOSIVE =
            MODULES.register("draconic_proj_explosive", () -> new ModuleImpl<>(
                    explosiveArrowType(),
                    TechLevel.DRACONIC,
                    explosiveArrowData(4, 5_000_000)));

    public static final DeferredHolder<Module<?>, Module<?>> CHAOTIC_PROJ_EXPLOSIVE =
            MODULES.register("chaotic_proj_explosive", () -> new ModuleImpl<>(
                    explosiveArrowType(),
                    TechLevel.CHAOTIC,
                    explosiveArrowData(6, 12_000_000)));

    /**
     * A boosted copy reads its source through the DEModules holder only when its supplier runs, so
     * the source module must already be registered by then. The copy keeps the source's type and
     * install limit and gets boosted data.
     */
    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_ENERGY =
            boostedModule("awakened_chaotic_energy", DEModules.CHAOTIC_ENERGY);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_ENERGY_LINK =
            boostedModule("awakened_chaotic_energy_link", DEModules.CHAOTIC_ENERGY_LINK);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_SPEED =
            boostedModule("awakened_chaotic_speed", DEModules.CHAOTIC_SPEED);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_DAMAGE =
            boostedModule("awakened_chaotic_damage", DEModules.CHAOTIC_DAMAGE);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_AOE =
            boostedModule("awakened_chaotic_aoe", DEModules.CHAOTIC_AOE);

    /**
     * Awakened mining depth is built directly with fixed data instead of being copied, because its
     * chaotic counterpart is defined in this class.
     */
    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_MINING_DEPTH =
            MODULES.register("awakened_chaotic_mining_depth", () -> new ModuleImpl<>(
                    miningDepthType(),
                    TechLevel.CHAOTIC,
                    miningDepthData(9)));

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_TREE_HARVEST =
            boostedModule("awakened_chaotic_tree_harvest", DEModules.CHAOTIC_TREE_HARVEST);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_PROJ_VELOCITY =
            boostedModule("awakened_chaotic_proj_velocity", DEModules.CHAOTIC_PROJ_VELOCITY);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_PROJ_ACCURACY =
            boostedModule("awakened_chaotic_proj_accuracy", DEModules.CHAOTIC_PROJ_ACCURACY);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_PROJ_GRAV_COMP =
            boostedModule("awakened_chaotic_proj_grav_comp", DEModules.CHAOTIC_PROJ_GRAV_COMP);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_PROJ_PENETRATION =
            boostedModule("awakened_chaotic_proj_penetration", DEModules.CHAOTIC_PROJ_PENETRATION);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_PROJ_DAMAGE =
            boostedModule("awakened_chaotic_proj_damage", DEModules.CHAOTIC_PROJ_DAMAGE);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_PROJ_EXPLOSIVE =
            MODULES.register("awakened_chaotic_proj_explosive", () -> new ModuleImpl<>(
                    explosiveArrowType(),
                    TechLevel.CHAOTIC,
                    explosiveArrowData(10, 24_000_000)));

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_SHIELD_CONTROL =
            boostedModule("awakened_chaotic_shield_control", DEModules.CHAOTIC_SHIELD_CONTROL);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_SHIELD_CAPACITY =
            boostedModule("awakened_chaotic_shield_capacity", DEModules.CHAOTIC_SHIELD_CAPACITY);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_LARGE_SHIELD_CAPACITY =
            boostedModule("awakened_chaotic_large_shield_capacity", DEModules.CHAOTIC_LARGE_SHIELD_CAPACITY);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_SHIELD_RECOVERY =
            boostedModule("awakened_chaotic_shield_recovery", DEModules.CHAOTIC_SHIELD_RECOVERY);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_FLIGHT =
            boostedModule("awakened_chaotic_flight", DEModules.CHAOTIC_FLIGHT);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_UNDYING =
            boostedModule("awakened_chaotic_undying", DEModules.CHAOTIC_UNDYING);

    public static final DeferredHolder<Module<?>, Module<?>> AWAKENED_CHAOTIC_JUMP =
            boostedModule("awakened_chaotic_jump", DEModules.CHAOTIC_JUMP);

    /**
     * moduleItem passes each module holder itself as the item's supplier, so the item is given the
     * holder rather than a module resolved here.
     */
    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_DRACONIC_MINING_DEPTH =
            moduleItem("item_draconic_mining_depth", DRACONIC_MINING_DEPTH);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_CHAOTIC_MINING_DEPTH =
            moduleItem("item_chaotic_mining_depth", CHAOTIC_MINING_DEPTH);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_DRACONIC_PROJ_EXPLOSIVE =
            moduleItem("item_draconic_proj_explosive", DRACONIC_PROJ_EXPLOSIVE);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_CHAOTIC_PROJ_EXPLOSIVE =
            moduleItem("item_chaotic_proj_explosive", CHAOTIC_PROJ_EXPLOSIVE);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_ENERGY =
            moduleItem("item_awakened_chaotic_energy", AWAKENED_CHAOTIC_ENERGY);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_ENERGY_LINK =
            moduleItem("item_awakened_chaotic_energy_link", AWAKENED_CHAOTIC_ENERGY_LINK);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_SPEED =
            moduleItem("item_awakened_chaotic_speed", AWAKENED_CHAOTIC_SPEED);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_DAMAGE =
            moduleItem("item_awakened_chaotic_damage", AWAKENED_CHAOTIC_DAMAGE);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_AOE =
            moduleItem("item_awakened_chaotic_aoe", AWAKENED_CHAOTIC_AOE);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_MINING_DEPTH =
            moduleItem("item_awakened_chaotic_mining_depth", AWAKENED_CHAOTIC_MINING_DEPTH);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_TREE_HARVEST =
            moduleItem("item_awakened_chaotic_tree_harvest", AWAKENED_CHAOTIC_TREE_HARVEST);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_PROJ_VELOCITY =
            moduleItem("item_awakened_chaotic_proj_velocity", AWAKENED_CHAOTIC_PROJ_VELOCITY);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_PROJ_ACCURACY =
            moduleItem("item_awakened_chaotic_proj_accuracy", AWAKENED_CHAOTIC_PROJ_ACCURACY);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_PROJ_GRAV_COMP =
            moduleItem("item_awakened_chaotic_proj_grav_comp", AWAKENED_CHAOTIC_PROJ_GRAV_COMP);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_PROJ_PENETRATION =
            moduleItem("item_awakened_chaotic_proj_penetration", AWAKENED_CHAOTIC_PROJ_PENETRATION);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_PROJ_DAMAGE =
            moduleItem("item_awakened_chaotic_proj_damage", AWAKENED_CHAOTIC_PROJ_DAMAGE);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_PROJ_EXPLOSIVE =
            moduleItem("item_awakened_chaotic_proj_explosive", AWAKENED_CHAOTIC_PROJ_EXPLOSIVE);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_SHIELD_CONTROL =
            moduleItem("item_awakened_chaotic_shield_control", AWAKENED_CHAOTIC_SHIELD_CONTROL);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_SHIELD_CAPACITY =
            moduleItem("item_awakened_chaotic_shield_capacity", AWAKENED_CHAOTIC_SHIELD_CAPACITY);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_LARGE_SHIELD_CAPACITY =
            moduleItem("item_awakened_chaotic_large_shield_capacity", AWAKENED_CHAOTIC_LARGE_SHIELD_CAPACITY);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_SHIELD_RECOVERY =
            moduleItem("item_awakened_chaotic_shield_recovery", AWAKENED_CHAOTIC_SHIELD_RECOVERY);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_FLIGHT =
            moduleItem("item_awakened_chaotic_flight", AWAKENED_CHAOTIC_FLIGHT);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_UNDYING =
            moduleItem("item_awakened_chaotic_undying", AWAKENED_CHAOTIC_UNDYING);

    public static final DeferredHolder<Item, ModuleItem<?>> ITEM_AWAKENED_CHAOTIC_JUMP =
            moduleItem("item_awakened_chaotic_jump", AWAKENED_CHAOTIC_JUMP);

    /**
     * No instances are made; every member is static.
     */
    private ModModules() {
    }

    /**
     * Both registers must be attached before the registry events fire. Otherwise none of the
     * holders in this class get bound, and calling get() on them fails.
     */
    public static void register(IEventBus modEventBus) {
        MODULES.register(modEventBus);
        ITEMS.register(modEventBus);
    }

    /**
     * The first call creates the type and later calls return the same one. All three mining-depth
     * tiers call this from their suppliers.
     */
    public static ModuleType<MiningDepthData> miningDepthType() {
        if (miningDepthType == null) {
            miningDepthType = new MiningDepthModuleType();
        }
        return miningDepthType;
    }

    /**
     * Uses the same lazy pattern for the explosive-arrow type, which the three explosive tiers
     * share.
     */
    public static ModuleType<ExplosiveArrowData> explosiveArrowType() {
        if (explosiveArrowType == null) {
            explosiveArrowType = new ExplosiveArrowModuleType();
        }
        return explosiveArrowType;
    }

    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Events for any other tab return here, so this key check is the only filter.
        if (!DE_MODULES_TAB.equals(event.getTabKey())) {
            return;
        }

        // Each call places its item straight after its anchor, so a later call with the same
        // anchor lands closer to it. After chaotic AOE the order ends as chaotic AOE, awakened
        // AOE, chaotic mining depth, awakened mining depth. Chaotic projectile damage is followed
        // the same way by awakened damage, then the chaotic and awakened explosive tiers.
        insertAfter(event, DEModules.ITEM_DRACONIC_AOE, ITEM_DRACONIC_MINING_DEPTH);
        insertAfter(event, DEModules.ITEM_CHAOTIC_AOE, ITEM_CHAOTIC_MINING_DEPTH);
        insertAfter(event, DEModules.ITEM_DRACONIC_PROJ_DAMAGE, ITEM_DRACONIC_PROJ_EXPLOSIVE);
        insertAfter(event, DEModules.ITEM_CHAOTIC_PROJ_DAMAGE, ITEM_CHAOTIC_PROJ_EXPLOSIVE);
        insertAfter(event, DEModules.ITEM_CHAOTIC_ENERGY, ITEM_AWAKENED_CHAOTIC_ENERGY);
        insertAfter(event, DEModules.ITEM_CHAOTIC_ENERGY_LINK, ITEM_AWAKENED_CHAOTIC_ENERGY_LINK);
        insertAfter(event, DEModules.ITEM_CHAOTIC_SPEED, ITEM_AWAKENED_CHAOTIC_SPEED);
        insertAfter(event, DEModules.ITEM_CHAOTIC_DAMAGE, ITEM_AWAKENED_CHAOTIC_DAMAGE);
        insertAfter(event, DEModules.ITEM_CHAOTIC_AOE, ITEM_AWAKENED_CHAOTIC_AOE);
        // This anchor, and the one for the awakened explosive, are this mod's own items, which
        // must already be in the tab. These lines therefore have to stay after the lines that
        // insert those anchors.
        insertAfter(event, ITEM_CHAOTIC_MINING_DEPTH, ITEM_AWAKENED_CHAOTIC_MINING_DEPTH);
        insertAfter(event, DEModules.ITEM_CHAOTIC_TREE_HARVEST, ITEM_AWAKENED_CHAOTIC_TREE_HARVEST);
        insertAfter(event, DEModules.ITEM_CHAOTIC_PROJ_VELOCITY, ITEM_AWAKENED_CHAOTIC_PROJ_VELOCITY);
        insertAfter(event, DEModules.ITEM_CHAOTIC_PROJ_ACCURACY, ITEM_AWAKENED_CHAOTIC_PROJ_ACCURACY);
        insertAfter(event, DEModules.ITEM_CHAOTIC_PROJ_GRAV_COMP, ITEM_AWAKENED_CHAOTIC_PROJ_GRAV_COMP);
        insertAfter(event, DEModules.ITEM_CHAOTIC_PROJ_PENETRATION, ITEM_AWAKENED_CHAOTIC_PROJ_PENETRATION);
        insertAfter(event, DEModules.ITEM_CHAOTIC_PROJ_DAMAGE, ITEM_AWAKENED_CHAOTIC_PROJ_DAMAGE);
        insertAfter(event, ITEM_CHAOTIC_PROJ_EXPLOSIVE, ITEM_AWAKENED_CHAOTIC_PROJ_EXPLOSIVE);
        insertAfter(event, DEModules.ITEM_CHAOTIC_SHIELD_CONTROL, ITEM_AWAKENED_CHAOTIC_SHIELD_CONTROL);
        insertAfter(event, DEModules.ITEM_CHAOTIC_SHIELD_CAPACITY, ITEM_AWAKENED_CHAOTIC_SHIELD_CAPACITY);
        insertAfter(event, DEModules.ITEM_CHAOTIC_LARGE_SHIELD_CAPACITY, ITEM_AWAKENED_CHAOTIC_LARGE_SHIELD_CAPACITY);
        insertAfter(event, DEModules.ITEM_CHAOTIC_SHIELD_RECOVERY, ITEM_AWAKENED_CHAOTIC_SHIELD_RECOVERY);
        insertAfter(event, DEModules.ITEM_CHAOTIC_FLIGHT, ITEM_AWAKENED_CHAOTIC_FLIGHT);
        insertAfter(event, DEModules.ITEM_CHAOTIC_UNDYING, ITEM_AWAKENED_CHAOTIC_UNDYING);
        insertAfter(event, DEModules.ITEM_CHAOTIC_JUMP, ITEM_AWAKENED_CHAOTIC_JUMP);
    }

    private static void insertAfter(
            BuildCreativeModeTabContentsEvent event,
            DeferredHolder<Item, ? extends Item> anchor,
            DeferredHolder<Item, ? extends Item> item) {
        // Fresh stacks are built from both holders, so both must be bound by the time the tab is
        // built. The item is shown in the parent tab and in the search tab.
        event.insertAfter(
                new ItemStack(anchor.get()),
                new ItemStack(item.get()),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }

    /**
     * Registers a copy whose data passes through unchanged. Like boostedModule, it resolves its
     * source only when the supplier runs.
     */
    private static DeferredHolder<Module<?>, Module<?>> copyModule(
            String name,
            DeferredHolder<Module<?>, ? extends Module<?>> source) {
        return MODULES.register(name, () -> copyModule(source.get()));
    }

    /**
     * Works like the plain copy, except the data goes through boostAwakenedChaosData, which scales
     * the numbers according to the data's type.
     */
    private static DeferredHolder<Module<?>, Module<?>> boostedModule(
            String name,
            DeferredHolder<Module<?>, ? extends Module<?>> source) {
        return MODULES.register(name, () -> copyModule(source.get(), ModModules::boostAwakenedChaosData));
    }

    private static Module<?> copyModule(Module<?> source) {
        // With the identity mapper, the copy's data is whatever the source returns.
        return copyModule(source, Function.identity());
    }

    // Builds a chaotic-tier module of the same type, with the source's data passed through the mapper.
    private static Module<?> copyModule(Module<?> source, Function<Object, Object> dataMapper) {
        // Raw types let the source's wildcard type and data reach ModuleImpl together, which the
        // compiler can't prove match. Each time the data function is applied, it calls getData on
        // the source and maps the result. The install limit is taken from the source.
        Module rawSource = source;
        return new ModuleImpl(
                rawSource.getType(),
                TechLevel.CHAOTIC,
                module -> dataMapper.apply(rawSource.getData()))
                .setMaxInstall(source.maxInstallable());
    }

    // Scales up known module data types; anything else is returned unchanged.
    private static Object boostAwakenedChaosData(Object data) {
        // Capacity grows by 2.5 and transfer by 2, both rounded up through scaleLong. A capacity
        // of 1,000,000 becomes 2,500,000, and a transfer of 3 becomes 6.
        if (data instanceof EnergyData energy) {
            return new EnergyData(
                    scaleLong(energy.capacity(), 2.50D),
                    scaleLong(energy.transfer(), 2.00D));
        }
        if (data instanceof SpeedData speed) {
            // Scales and then offsets the value: a multiplier of 0.5 becomes 0.5 × 1.35 + 0.10 =
            // 0.775.
            return new SpeedData(speed.speedMultiplier() * 1.35D + 0.10D);
        }
        if (data instanceof DamageData damage) {
            // 10 damage points become 10 × 1.45 + 2 = 16.5.
            return new DamageData(damage.damagePoints() * 1.45D + 2.0D);
        }
        if (data instanceof AOEData aoe) {
            // Adds one AOE step whatever the source value is.
            return new AOEData(aoe.aoe() + 1);
        }
        if (data instanceof TreeHarvestData treeHarvest) {
            // Range gains one. Speed takes the larger of speed + 1 and the rounded-up 35 percent
            // boost, so 2 becomes max(3, 3) = 3 and 10 becomes max(11, 14) = 14; small speeds
            // still rise by one.
            return new TreeHarvestData(
                    treeHarvest.range() + 1,
                    Math.max(treeHarvest.speed() + 1, (int)Math.ceil(treeHarvest.speed() * 1.35D)));
        }
        if (data instanceof ProjectileData projectile) {
            // All five fields are scaled together, whichever one the source module is about. A
            // zero stays zero except for penetration and damage, which gain their 0.15 and 2
            // offsets.
            return new ProjectileData(
                    projectile.velocity() * 1.25F,
                    projectile.accuracy() * 1.20F,
                    projectile.antiGrav() * 1.20F,
                    projectile.penetration() * 1.30F + 0.15F,
                    projectile.damage() * 1.45F + 2.0F);
        }
        if (data instanceof ShieldData shield) {
            // Capacity is rounded up after a 1.75 boost, so 100 becomes 175 and 33 becomes 58.
            // Recharge grows by half.
            return new ShieldData(
                    (int)Math.ceil(shield.shieldCapacity() * 1.75D),
                    shield.shieldRecharge() * 1.50D);
        }
        if (data instanceof FlightData flight) {
            // The elytra and creative flags are kept as they are; only elytra speed grows, by 35
            // percent.
            return new FlightData(flight.elytra(), flight.creative(), flight.elytraSpeed() * 1.35D);
        }
        if (data instanceof JumpData jump) {
            // A multiplier of 1.0 becomes 1.0 × 1.35 + 0.20 = 1.55.
            return new JumpData(jump.multiplier() * 1.35D + 0.20D);
        }
        // Data of any type not matched above is returned as is, so that copy keeps its source's
        // numbers.
        return data;
    }

    // Multiplies a positive value, clamping to Long.MAX_VALUE instead of overflowing.
    private static long scaleLong(long value, double multiplier) {
        // Zero and negative values return unchanged, so a zero capacity or transfer stays zero.
        if (value <= 0L) {
            return value;
        }
        double scaled = value * multiplier;
        // Comparing in double catches products past the long range. 4,000,000,000,000,000,000 ×
        // 2.5 exceeds Long.MAX_VALUE and clamps to it, while 3 × 2.5 = 7.5 rounds up to 8.
        return scaled >= Long.MAX_VALUE ? Long.MAX_VALUE : (long)Math.ceil(scaled);
    }

    private static DeferredHolder<Item, ModuleItem<?>> moduleItem(
            String name,
            DeferredHolder<Module<?>, ? extends Module<?>> module) {
        // DeferredHolder is itself a Supplier. The raw cast lets the wildcard-typed holder be
        // passed where ModuleItem's constructor expects its supplier type.
        return ITEMS.register(name, () -> new ModuleItem((Supplier) module));
    }

    private static Function<Module<MiningDepthData>, MiningDepthData> miningDepthData(int depth) {
        // The module argument is ignored, and each call of the function builds new data with the
        // fixed depth.
        return module -> new MiningDepthData(depth);
    }

    private static Function<Module<ExplosiveArrowData>, ExplosiveArrowData> explosiveArrowData(
            double maxExplosionPower,
            long energyPerPowerSquared) {
        // Also ignores its module argument and builds new data from the two fixed values on every
        // call.
        return module -> new ExplosiveArrowData(maxExplosionPower, energyPerPowerSquared);
    }
}

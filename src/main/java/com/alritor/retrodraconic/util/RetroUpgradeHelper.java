/*
 * Stores upgrade levels on Draconic Evolution item stacks and applies them either as modules
 * installed in the item's module grid or as module data computed without installing anything.
 * Energy, speed, damage and aoe levels live in their own data components, and every other type is
 * an integer in the custom-data tag under "retro_" plus the type name. A version tag in custom
 * data tells whether the stored numbers are levels or older absolute step counts. Reads convert
 * step counts on the fly, and writes rewrite the whole stack into level form first. The physical
 * path strips matching modules, builds a tier and count plan from the spec table and places the
 * modules into free grid cells, while the virtual path folds formula-based or module-derived data
 * into whatever data the host already reports.
 */
package com.alritor.retrodraconic.util;

import com.brandon3055.draconicevolution.api.DataComponentAccessor;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.config.DecimalProperty;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.AOEData;
import com.brandon3055.draconicevolution.api.modules.data.DamageData;
import com.brandon3055.draconicevolution.api.modules.data.EnergyData;
import com.brandon3055.draconicevolution.api.modules.data.FlightData;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.data.ProjectileData;
import com.brandon3055.draconicevolution.api.modules.data.ShieldData;
import com.brandon3055.draconicevolution.api.modules.data.SpeedData;
import com.brandon3055.draconicevolution.api.modules.items.ModuleItem;
import com.brandon3055.draconicevolution.api.modules.lib.InstallResult;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleContext;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.api.modules.lib.StackModuleContext;
import com.brandon3055.draconicevolution.init.DEModules;
import com.brandon3055.draconicevolution.init.ItemData;
import com.alritor.retrodraconic.init.ModDataComponents;
import com.alritor.retrodraconic.init.ModModules;
import com.alritor.retrodraconic.init.RetroConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class RetroUpgradeHelper {
    /**
     * Highest tier that is searched when resolving modules, parsing module ids and walking legacy
     * step counts; getTierName maps 1 to draconium up to 5 to awakened_chaotic.
     */
    public static final int MAX_TIER = 5;
    /**
     * A stored version at or above this value means the numbers are levels; anything lower,
     * including a missing tag that reads as 0, means legacy step counts.
     */
    private static final int DATA_VERSION = 2;
    private static final String DATA_VERSION_TAG = "retro_data_version";
    /**
     * Built once in insertion order; that order decides which types are visited, and in what
     * sequence, by copyUpgrades, rebuildAllModules, upgradeToCurrentFormat and
     * getVirtualModuleData.
     */
    private static final Map<String, UpgradeSpec> UPGRADE_SPECS = createSpecs();
    /**
     * Types whose effect can be supplied as computed data instead of installed modules when the
     * config enables virtual data; isVirtualUpgradeType still excludes speed for bow items.
     */
    private static final Set<String> VIRTUAL_UPGRADE_TYPES = Set.of(
            "energy",
            "speed",
            "damage",
            "aoe",
            "shield_capacity",
            "large_shield_capacity",
            "shield_recovery",
            "proj_velocity",
            "proj_accuracy",
            "proj_grav_comp",
            "proj_penetration",
            "proj_damage",
            "proj_explosive");

    private RetroUpgradeHelper() {
    }

    /**
     * Every public entry point passes its type through here, so callers may use any letter case or
     * the old alias step_assist, which becomes hill_step; a null type fails on the lowercase call.
     */
    public static String normalizeType(String type) {
        String normalized = type.toLowerCase(Locale.ROOT);
        return normalized.equals("step_assist") ? "hill_step" : normalized;
    }

    public static int getMinLevel(String type) {
        return getSpec(type).minLevel();
    }

    public static int getMaxLevel(String type) {
        return getSpec(type).maxLevel();
    }

    /**
     * Gives the level that must already be held before targetLevel can be applied, with 0 meaning
     * none. For speed (min 1), a target of 3 needs 2 and a target of 1 needs 0; for flight (min
     * 2), a target of 2 also needs 0.
     */
    public static int getRequiredPreviousLevel(String type, int targetLevel) {
        int minLevel = getMinLevel(type);
        return targetLevel <= minLevel ? 0 : targetLevel - 1;
    }

    /**
     * Nothing is written back. A current-format value is clamped to the spec range, and a legacy
     * value is converted from its step count. For example, a legacy speed value of 7 fills tier 1
     * (3 steps) and then all 4 steps of tier 2, so it reads as level 2.
     */
    public static int getUpgradeLevel(ItemStack stack, String type) {
        String normalized = normalizeType(type);
        int rawValue = getStoredUpgradeValue(stack, normalized);
        if (hasCurrentDataVersion(stack)) {
            return clampLevel(normalized, rawValue);
        }

        return convertLegacyValueToLevel(normalized, rawValue);
    }

    /**
     * The rest of the stack is converted before this value is written. Otherwise the version tag
     * written at the end would make other types' legacy step counts be read as levels. Levels
     * below the spec minimum are stored as 0, which removes the key for custom-data types.
     */
    public static void setUpgradeLevel(ItemStack stack, String type, int level) {
        String normalized = normalizeType(type);
        if (!hasCurrentDataVersion(stack)) {
            upgradeToCurrentFormat(stack);
        }
        setStoredUpgradeValue(stack, normalized, clampLevel(normalized, level));
        setDataVersion(stack, DATA_VERSION);
    }

    /**
     * Returns an immutable snapshot of every known type in spec order.
     */
    public static List<String> getUpgradeTypes() {
        return List.copyOf(UPGRADE_SPECS.keySet());
    }

    /**
     * Copies only stored levels, for every spec type including zeros, so the target's old levels
     * are overwritten. The modules installed on the target are left as they are until
     * rebuildModules or applyUpgradeBackend runs for it.
     */
    public static void copyUpgrades(ItemStack from, ItemStack to) {
        invalidateDraconicCapabilityCache(to);
        if (!hasCurrentDataVersion(to)) {
            upgradeToCurrentFormat(to);
        }
        for (String type : UPGRADE_SPECS.keySet()) {
            setUpgradeLevel(to, type, getUpgradeLevel(from, type));
        }
    }

    /**
     * Each type is routed through applyUpgradeBackend, so virtual types only lose their installed
     * modules and physical types are fully rebuilt.
     */
    public static void rebuildAllModules(ItemStack stack, @Nullable LivingEntity entity) {
        for (String type : UPGRADE_SPECS.keySet()) {
            applyUpgradeBackend(stack, entity, type);
        }
    }

    /**
     * Reads through the accessor overload, so legacy step counts are converted the same way they
     * are for stacks.
     */
    public static boolean hasShieldUpgrades(DataComponentAccessor dataAccess) {
        return getUpgradeLevel(dataAccess, "shield_capacity") > 0
                || getUpgradeLevel(dataAccess, "large_shield_capacity") > 0
                || getUpgradeLevel(dataAccess, "shield_recovery") > 0;
    }

    /**
     * Removes this type's managed modules and reinstalls them from the plan for the stored level.
     * When virtual data is enabled, it also strips every installed module of a virtual type that
     * applies to this item. Each exit after a change runs markDirty, close and then cache
     * invalidation, in that order.
     */
    public static void rebuildModules(ItemStack stack, @Nullable LivingEntity entity, String type) {
        String normalized = normalizeType(type);
        // The provider name is the item's registry path, and it decides which virtual types apply
        // to this item.
        String providerName = getItemProviderName(stack);
        // Cached capability holders are stripped before getHost, so the host is obtained from the
        // stack's current components.
        invalidateDraconicCapabilityCache(stack);
        ModuleHost host = DECapabilities.getHost(stack);
        // Hosts of any other implementation are left untouched, and no levels are converted for
        // them.
        if (!(host instanceof ModuleHostImpl hostImpl)) {
            return;
        }

        // The format is converted before getUpgradeLevel runs below, so that the level is read
        // from level-form data.
        if (!hasCurrentDataVersion(stack)) {
            upgradeToCurrentFormat(stack);
        }

        // A single context is shared by every remove and add in this call.
        StackModuleContext context = new StackModuleContext(stack, entity, null);
        List<ModuleEntity<?>> toRemove = new ArrayList<>();
        // Matches are gathered into a separate list and removed after the loop, so no removal
        // happens while the host's entities are being iterated.
        for (ModuleEntity<?> moduleEntity : hostImpl.getModuleEntities()) {
            if (isManagedByUpgrade(moduleEntity, normalized)
                    || (RetroConfig.usesVirtualUpgradeData() && isVirtualManagedModule(moduleEntity, providerName))) {
                toRemove.add(moduleEntity);
            }
        }

        // Tracks whether the host has been changed and needs markDirty and close; it becomes true
        // after any removal or placement.
        boolean dirty = !toRemove.isEmpty();
        for (ModuleEntity<?> moduleEntity : toRemove) {
            hostImpl.removeModule(moduleEntity, context);
        }

        int appliedLevel = getUpgradeLevel(stack, normalized);
        // Flight's boolean and decimal item properties are cleared when anything was removed, or
        // when flight is being installed. clearManagedModuleState does nothing for other types.
        if (dirty || (appliedLevel > 0 && normalized.equals("flight"))) {
            clearManagedModuleState(stack, normalized);
        }
        // A level of 0 means removal only; the host is saved only if something was actually
        // removed.
        if (appliedLevel <= 0) {
            if (dirty) {
                hostImpl.markDirty();
                hostImpl.close();
                invalidateDraconicCapabilityCache(stack);
            }
            return;
        }

        // Plan entries whose tier has no module are skipped instead of aborting.
        for (ModuleInstall install : buildInstallPlan(stack, normalized, appliedLevel)) {
            Module<?> module = getModuleForTier(normalized, install.tier());
            if (module == null) {
                continue;
            }

            for (int i = 0; i < install.count(); i++) {
                // The first failed placement stops all remaining installs, but earlier removals
                // and placements are still saved when dirty.
                if (!placeModule(hostImpl, context, module)) {
                    if (dirty) {
                        hostImpl.markDirty();
                        hostImpl.close();
                        invalidateDraconicCapabilityCache(stack);
                    }
                    return;
                }
                dirty = true;
            }
        }

        if (dirty) {
            hostImpl.markDirty();
            hostImpl.close();
            invalidateDraconicCapabilityCache(stack);
        }
    }

    /**
     * On the virtual backend the effect comes from getVirtualModuleData, so installed copies of
     * this type are only removed; otherwise the modules are rebuilt.
     */
    public static void applyUpgradeBackend(ItemStack stack, @Nullable LivingEntity entity, String type) {
        String normalized = normalizeType(type);
        if (usesVirtualUpgradeBackend(stack, normalized)) {
            removeManagedModules(stack, entity, normalized);
            return;
        }

        rebuildModules(stack, entity, normalized);
    }

    /**
     * The exact inverse of the private virtual-backend check for this item and type.
     */
    public static boolean usesPhysicalUpgradeBackend(ItemStack stack, String type) {
        return !usesVirtualUpgradeBackend(stack, type);
    }

    /**
     * A null type removes modules that match any spec type. Unlike rebuildModules, stored levels
     * are not converted here, and non-ModuleHostImpl hosts are skipped.
     */
    public static void removeManagedModules(ItemStack stack, @Nullable LivingEntity entity, @Nullable String type) {
        invalidateDraconicCapabilityCache(stack);
        ModuleHost host = DECapabilities.getHost(stack);
        if (!(host instanceof ModuleHostImpl hostImpl)) {
            return;
        }

        StackModuleContext context = new StackModuleContext(stack, entity, null);
        List<ModuleEntity<?>> toRemove = new ArrayList<>();
        for (ModuleEntity<?> moduleEntity : hostImpl.getModuleEntities()) {
            if (isManagedByUpgrade(moduleEntity, type)) {
                toRemove.add(moduleEntity);
            }
        }

        boolean dirty = !toRemove.isEmpty();
        for (ModuleEntity<?> moduleEntity : toRemove) {
            hostImpl.removeModule(moduleEntity, context);
        }

        if (dirty) {
            hostImpl.markDirty();
            hostImpl.close();
            invalidateDraconicCapabilityCache(stack);
        }
    }

    /**
     * Removes the cached host and energy capability holder components, and nothing else.
     */
    public static void invalidateDraconicCapabilityCache(ItemStack stack) {
        stack.remove(Objects.requireNonNull(ItemData.HOST_CAP_HOLDER.get()));
        stack.remove(Objects.requireNonNull(ItemData.ENERGY_CAP_HOLDER.get()));
    }

    /**
     * Wipes the module layout, config properties, provider identity and flight properties, leaving
     * the host with no stored modules or settings.
     */
    public static void clearDraconicModuleHostState(ItemStack stack) {
        invalidateDraconicCapabilityCache(stack);
        stack.remove(Objects.requireNonNull(ItemData.MODULE_ENTITIES.get()));
        stack.remove(Objects.requireNonNull(ItemData.CONFIG_PROPERTIES.get()));
        stack.remove(Objects.requireNonNull(ItemData.PROVIDER_IDENTITY.get()));
        clearDraconicFlightState(stack);
    }

    /**
     * Also drops the config properties along with flight's two boolean properties and its decimal
     * property.
     */
    public static void clearDraconicFlightState(ItemStack stack) {
        invalidateDraconicCapabilityCache(stack);
        stack.remove(Objects.requireNonNull(ItemData.CONFIG_PROPERTIES.get()));
        stack.remove(Objects.requireNonNull(ItemData.BOOL_ITEM_PROP_1.get()));
        stack.remove(Objects.requireNonNull(ItemData.BOOL_ITEM_PROP_2.get()));
        stack.remove(Objects.requireNonNull(ItemData.DECIMAL_ITEM_PROP_1.get()));
    }

    /**
     * Returns the highest tier among installed modules managed by this type, or 0 when there are
     * none or when the host is not a ModuleHostImpl. The host is closed after reading.
     */
    public static int getInstalledModuleTier(ItemStack stack, String type) {
        String normalized = normalizeType(type);
        invalidateDraconicCapabilityCache(stack);
        ModuleHost host = DECapabilities.getHost(stack);
        if (!(host instanceof ModuleHostImpl hostImpl)) {
            return 0;
        }

        int tier = 0;
        for (ModuleEntity<?> moduleEntity : hostImpl.getModuleEntities()) {
            if (isManagedByUpgrade(moduleEntity, normalized)) {
                tier = Math.max(tier, getInstalledModuleTier(moduleEntity));
            }
        }
        hostImpl.close();
        return tier;
    }

    /**
     * Returns true when the best installed tier is below the best planned tier. For speed at
     * target 3, the accumulate plan covers tiers 1, 2 and 3, so an installed tier of 2 needs
     * repair. For flight, it also returns true when the stored elytra-boost property's maximum
     * falls short of the module's elytra speed.
     */
    public static boolean needsInstalledModuleRepair(ItemStack stack, String type, int targetLevel) {
        String normalized = normalizeType(type);
        int installedTier = getInstalledModuleTier(stack, normalized);
        // An empty plan yields a best tier of 0, and since installed tiers are never negative,
        // this check cannot return true in that case.
        if (installedTier < buildInstallPlan(stack, normalized, targetLevel).stream().mapToInt(ModuleInstall::tier).max().orElse(0)) {
            return true;
        }

        if (!normalized.equals("flight")) {
            return false;
        }

        // Looks up the flight module at the target level directly, without the fallback down
        // through lower tiers.
        Module<?> module = getModuleForTier(normalized, targetLevel);
        if (module == null || !(module.getData() instanceof FlightData flightData)) {
            return false;
        }

        // If the decimal property is absent, no repair is reported. The 1.0E-4 margin keeps
        // floating-point noise from counting as a shortfall.
        DecimalProperty elytraBoost = stack.get(Objects.requireNonNull(ItemData.DECIMAL_ITEM_PROP_1.get()));
        return elytraBoost != null && elytraBoost.getMax() + 1.0E-4D < flightData.elytraSpeed();
    }

    /**
     * Returns existing unchanged unless virtual data is enabled and an accessor is given. The six
     * legacy module types are computed from fixed formulas. Any other module type is rebuilt by
     * folding in the data of every module the install plan would place for each applicable virtual
     * type with a positive level.
     */
    public static <T extends ModuleData<T>> T getVirtualModuleData(ModuleType<T> moduleType,
                                                                    @Nullable T existing,
                                                                    @Nullable DataComponentAccessor dataAccess,
                                                                    int itemTier,
                                                                    @Nullable String providerName) {
        if (!RetroConfig.usesVirtualUpgradeData() || dataAccess == null) {
            return existing;
        }

        // On bows speed is not virtual, so speed data the host already carries is kept as it is;
        // with no existing data, the call still goes on to the legacy formula.
        if (moduleType == ModuleTypes.SPEED && !isVirtualUpgradeType("speed", providerName) && existing != null) {
            return existing;
        }

        // Under classic 1.2 mechanics the formulas start from nothing, discarding the host's own
        // data, except for energy, whose base is kept.
        if (isLegacyVirtualModuleType(moduleType)) {
            T baseData = RetroConfig.usesClassic12Mechanics()
                    && moduleType != ModuleTypes.ENERGY_STORAGE
                    ? null
                    : existing;
            return getLegacyVirtualModuleData(moduleType, baseData, dataAccess, itemTier, providerName);
        }

        T result = existing;
        for (String type : UPGRADE_SPECS.keySet()) {
            if (!isVirtualUpgradeType(type, providerName)) {
                continue;
            }

            int appliedLevel = getUpgradeLevel(dataAccess, type);
            if (appliedLevel <= 0) {
                continue;
            }

            // The plan is built from the passed item tier rather than a stack, so it matches what
            // rebuildModules would install on an item of that tier.
            for (ModuleInstall install : buildInstallPlan(itemTier, type, appliedLevel)) {
                Module<?> module = getModuleForTier(type, install.tier());
                // Only modules whose type equals the requested module type contribute; all other
                // plan entries are ignored.
                if (module == null || module.getType() != moduleType) {
                    continue;
                }

                // Each planned copy is combined separately, so a count of 3 adds the module's data
                // three times.
                for (int i = 0; i < install.count(); i++) {
                    result = combineData(result, module.getData());
                }
            }
        }
        return result;
    }

    /**
     * These six module types bypass the plan-based fold and use the legacy formulas below.
     */
    private static boolean isLegacyVirtualModuleType(ModuleType<?> moduleType) {
        return moduleType == ModuleTypes.ENERGY_STORAGE
                || moduleType == ModuleTypes.AOE
                || moduleType == ModuleTypes.SPEED
                || moduleType == ModuleTypes.DAMAGE
                || moduleType == ModuleTypes.SHIELD_BOOST
                || moduleType == ModuleTypes.PROJ_MODIFIER;
    }

    /**
     * Computes each legacy module type from stored levels, item tier and provider name, then
     * combines the result onto existing. Zero levels leave existing untouched.
     */
    private static <T extends ModuleData<T>> T getLegacyVirtualModuleData(ModuleType<T> moduleType,
                                                                           @Nullable T existing,
                                                                           DataComponentAccessor dataAccess,
                                                                           int itemTier,
                                                                           @Nullable String providerName) {
        // Under classic mechanics, energy capacity is left to getLegacyFinalEnergyCapacity and is
        // not added here.
        if (moduleType == ModuleTypes.ENERGY_STORAGE) {
            if (RetroConfig.usesClassic12Mechanics()) {
                return existing;
            }

            int level = getUpgradeLevel(dataAccess, "energy");
            if (level <= 0) {
                return existing;
            }

            // The capacity delta is the final capacity minus the base. For a tier 3 item named
            // "draconic_sword" at level 2, the base is 16,000,000 and the final is 16,000,000 × 8,
            // giving a delta of 112,000,000. A transfer of 8,000,000 is added only when there is
            // no existing data to carry one.
            long capacityDelta = legacyEnergyCapacityBonus(itemTier, providerName, level);
            long transferDelta = existing == null ? legacyEnergyTransfer(itemTier, providerName) : 0L;
            return combineData(existing, new EnergyData(capacityDelta, transferDelta));
        }

        if (moduleType == ModuleTypes.AOE) {
            int level = getUpgradeLevel(dataAccess, "aoe");
            // AOE data takes the level itself as its value, for example level 3 gives AOEData(3).
            return level > 0 ? combineData(existing, new AOEData(level)) : existing;
        }

        if (moduleType == ModuleTypes.SPEED) {
            int level = getUpgradeLevel(dataAccess, "speed");
            if (level <= 0) {
                return existing;
            }

            // Leggings use the fixed table; other items convert a target multiplier of level + 1.
            // For example, level 2 means 3, and (3 − 1) / 0.65 + 1 ≈ 4.077, whose square root
            // minus 1 gives about 1.019.
            double speed = isLeggingsProvider(providerName)
                    ? legacyLeggingsSpeedMultiplier(level)
                    : speedDataForLegacyMultiplier(level + 1);
            return combineData(existing, new SpeedData(speed));
        }

        if (moduleType == ModuleTypes.DAMAGE) {
            int level = getUpgradeLevel(dataAccess, "damage");
            if (level <= 0) {
                return existing;
            }

            // A quarter of the legacy base damage is added per level. For example, a tier 3 sword
            // has a base of 35, so level 2 adds 35 × 2 / 4 = 17.5.
            double baseDamage = legacyBaseAttackDamage(itemTier, providerName);
            return combineData(existing, new DamageData(baseDamage * level / 4.0D));
        }

        if (moduleType == ModuleTypes.SHIELD_BOOST) {
            int capacityLevel = getUpgradeLevel(dataAccess, "shield_capacity");
            int largeCapacityLevel = getUpgradeLevel(dataAccess, "large_shield_capacity");
            int recoveryLevel = getUpgradeLevel(dataAccess, "shield_recovery");
            // Capacity is computed under classic mechanics, or when either capacity level is set.
            // For a tier 3 chestpiece at capacity level 2, that is 512 × 0.40 × 3 = 614.4, rounded
            // to 614. Non-armor items get 0.
            int capacity = RetroConfig.usesClassic12Mechanics() || capacityLevel > 0 || largeCapacityLevel > 0
                    ? legacyShieldCapacity(itemTier, providerName, capacityLevel, largeCapacityLevel)
                    : 0;
            // Classic armor always recharges at base × (1 + recovery level), even at level 0.
            // Otherwise recharge needs a positive recovery level, for example tier 3 at level 2
            // gives 4 × 3 = 12.
            double recharge = RetroConfig.usesClassic12Mechanics() && isArmorProvider(providerName)
                    ? legacyShieldRecovery(itemTier) * (1 + recoveryLevel)
                    : (recoveryLevel <= 0 ? 0.0D : legacyShieldRecovery(itemTier) * (1 + recoveryLevel));
            // When there is neither capacity nor recharge, existing is returned instead of
            // combining an empty shield.
            return capacity <= 0 && !(recharge > 0.0D)
                    ? existing
                    : combineData(existing, new ShieldData(capacity, recharge));
        }

        if (moduleType == ModuleTypes.PROJ_MODIFIER) {
            float velocity = legacyProjectileVelocity(getUpgradeLevel(dataAccess, "proj_velocity"));
            float accuracy = legacyProjectileAccuracy(getUpgradeLevel(dataAccess, "proj_accuracy"));
            // Gravity compensation is all or nothing: any positive level gives 1 and level 0 gives
            // 0.
            float antiGrav = getUpgradeLevel(dataAccess, "proj_grav_comp") > 0 ? 1.0F : 0.0F;
            float penetration = legacyProjectilePenetration(getUpgradeLevel(dataAccess, "proj_penetration"));
            // For a tier 4 item, proj_damage level 3 gives 3 × 2 + (4 − 2) = 8; velocity 3 gives
            // 3, accuracy 3 gives 0.75, and penetration 3 gives 0.45.
            float damage = legacyProjectileDamage(itemTier, getUpgradeLevel(dataAccess, "proj_damage"));
            // If every field is zero, existing is returned instead of combining an all-zero
            // modifier.
            return velocity == 0.0F && accuracy == 0.0F && antiGrav == 0.0F && penetration == 0.0F && damage == 0.0F
                    ? existing
                    : combineData(existing, new ProjectileData(velocity, accuracy, antiGrav, penetration, damage));
        }

        return existing;
    }

    /**
     * A null accessor counts as level 0, which yields the bare base capacity.
     */
    public static long getLegacyFinalEnergyCapacity(@Nullable DataComponentAccessor dataAccess, int itemTier, @Nullable String providerName) {
        int level = dataAccess == null ? 0 : getUpgradeLevel(dataAccess, "energy");
        return legacyFinalEnergyCapacity(itemTier, providerName, level);
    }

    public static long getLegacyFinalEnergyTransfer(int itemTier, @Nullable String providerName) {
        return legacyEnergyTransfer(itemTier, providerName);
    }

    /**
     * Uses substring tests on the lowercased name plus the "retro_" prefix, so any name containing
     * one of these fragments qualifies. Null gives false.
     */
    public static boolean isClassicEnergyProvider(@Nullable String providerName) {
        if (providerName == null) {
            return false;
        }

        String provider = providerName.toLowerCase(Locale.ROOT);
        return provider.contains("pickaxe")
                || provider.contains("pick")
                || provider.contains("axe")
                || provider.contains("shovel")
                || provider.contains("hoe")
                || provider.contains("sword")
                || provider.contains("bow")
                || provider.contains("staff")
                || provider.contains("chestpiece")
                || provider.contains("helmet")
                || provider.contains("leggings")
                || provider.contains("boots")
                || provider.contains("armor")
                || provider.contains("capacitor")
                || provider.startsWith("retro_");
    }

    /**
     * The virtual backend applies only when the config flag is on and the type is virtual for this
     * particular item.
     */
    private static boolean usesVirtualUpgradeBackend(ItemStack stack, String type) {
        return RetroConfig.usesVirtualUpgradeData() && isVirtualUpgradeType(type, getItemProviderName(stack));
    }

    /**
     * Only the path of the item's registry key is used; the namespace is dropped.
     */
    private static String getItemProviderName(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(Objects.requireNonNull(stack.getItem())).getPath();
    }

    private static boolean isBowProvider(@Nullable String providerName) {
        return providerName != null && providerName.toLowerCase(Locale.ROOT).contains("bow");
    }

    /**
     * A capacitor gains base × level / 2. Any other item's bonus is its final capacity minus the
     * base. For example, a tier 2 pickaxe at level 1 has a base of 4,000,000 and a final of
     * 4,000,000 × 4, so the bonus is 12,000,000. The shift exponent is capped at 30.
     */
    private static long legacyEnergyCapacityBonus(int itemTier, @Nullable String providerName, int level) {
        long base = legacyBaseEnergyCapacity(itemTier, providerName);
        if (isCapacitorProvider(providerName)) {
            return base * level / 2L;
        }

        long finalCapacity = base * (1L << Math.min(30, level + 1));
        return Math.max(0L, finalCapacity - base);
    }

    /**
     * Must agree with legacyEnergyCapacityBonus, so that the base plus the bonus equals this value
     * for every level above 0. Level 0 returns the base.
     */
    private static long legacyFinalEnergyCapacity(int itemTier, @Nullable String providerName, int level) {
        long base = legacyBaseEnergyCapacity(itemTier, providerName);
        if (level <= 0) {
            return base;
        }

        if (isCapacitorProvider(providerName)) {
            return base + base * level / 2L;
        }

        return base * (1L << Math.min(30, level + 1));
    }

    /**
     * Tiers 1 and 2 share the lowest value. A staff's capacity is tripled, for example tier 3
     * gives 16,000,000 × 3 = 48,000,000.
     */
    private static long legacyBaseEnergyCapacity(int itemTier, @Nullable String providerName) {
        if (isCapacitorProvider(providerName)) {
            return itemTier >= 5 ? 8_589_934_592L
                    : itemTier >= 4 ? 2_147_483_647L
                    : itemTier >= 3 ? 256_000_000L
                    : 64_000_000L;
        }

        long base = itemTier >= 5 ? 256_000_000L
                : itemTier >= 4 ? 64_000_000L
                : itemTier >= 3 ? 16_000_000L
                : 4_000_000L;
        return isStaffProvider(providerName) ? base * 3L : base;
    }

    /**
     * The checks run in a fixed order of capacitor, staff, armor, then everything else, so a name
     * matching several categories takes the first table that matches.
     */
    private static long legacyEnergyTransfer(int itemTier, @Nullable String providerName) {
        if (isCapacitorProvider(providerName)) {
            return itemTier >= 5 ? 1_073_741_824L
                    : itemTier >= 4 ? 2_147_483_647L
                    : itemTier >= 3 ? 64_000_000L
                    : 8_000_000L;
        }

        if (isStaffProvider(providerName)) {
            return itemTier >= 5 ? 256_000_000L
                    : itemTier >= 4 ? 64_000_000L
                    : itemTier >= 3 ? 16_000_000L
                    : 1_536_000L;
        }

        if (isArmorProvider(providerName)) {
            return itemTier >= 5 ? 16_000_000L
                    : itemTier >= 4 ? 4_000_000L
                    : itemTier >= 3 ? 1_000_000L
                    : 512_000L;
        }

        return itemTier >= 5 ? 128_000_000L
                : itemTier >= 4 ? 32_000_000L
                : itemTier >= 3 ? 8_000_000L
                : 512_000L;
    }

    /**
     * Inverts m = 1 + 0.65 × ((1 + s)² − 1) to get s for a wanted multiplier m. Results below
     * zero, which come from m below 1, are clamped to 0.
     */
    private static double speedDataForLegacyMultiplier(double targetMultiplier) {
        double mappedInput = 1.0D + (targetMultiplier - 1.0D) / 0.65D;
        return Math.max(0.0D, Math.sqrt(mappedInput) - 1.0D);
    }

    /**
     * The level is clamped into 1 to 5 before the lookup, so level 7 reads as 3.5 and level 0 as
     * 0.5.
     */
    private static double legacyLeggingsSpeedMultiplier(int level) {
        return switch (Mth.clamp(level, 1, 5)) {
            case 1 -> 0.5D;
            case 2 -> 1.0D;
            case 3 -> 1.5D;
            case 4 -> 2.5D;
            case 5 -> 3.5D;
            default -> 0.0D;
        };
    }

    /**
     * The order of the checks matters. A pickaxe contains "axe" but is excluded there, so it falls
     * through to the default row. For example, a chaotic axe at tier 4 gets 45 × 1.5 = 67.5.
     */
    private static double legacyBaseAttackDamage(int itemTier, @Nullable String providerName) {
        String provider = providerName == null ? "" : providerName.toLowerCase(Locale.ROOT);

        double damage;
        if (provider.contains("staff")) {
            damage = itemTier >= 3 ? 60.0D : 35.0D;
        } else if (provider.contains("axe") && !provider.contains("pickaxe")) {
            damage = itemTier >= 3 ? 45.0D : 25.0D;
        } else if (provider.contains("sword")) {
            damage = itemTier >= 3 ? 35.0D : 15.0D;
        } else if (provider.contains("hoe")) {
            damage = itemTier >= 3 ? 10.0D : 8.0D;
        } else {
            damage = itemTier >= 3 ? 20.0D : 12.0D;
        }

        return itemTier >= 5 ? damage * 2.25D : itemTier >= 4 ? damage * 1.5D : damage;
    }

    /**
     * Returns 0 for non-armor items; armor gets at least 1 after rounding. Each large-capacity
     * level multiplies the result by another 0.5, so large level 2 doubles it.
     */
    private static int legacyShieldCapacity(int itemTier, @Nullable String providerName,
                                             int capacityLevel, int largeCapacityLevel) {
        if (!isArmorProvider(providerName)) {
            return 0;
        }

        int base = itemTier >= 5 ? 2048 : itemTier >= 4 ? 1024 : itemTier >= 3 ? 512 : 256;
        double share = legacyArmorShare(providerName);
        double capacity = base * share * (Math.max(capacityLevel, 0) + 1.0D);
        if (largeCapacityLevel > 0) {
            capacity *= 1.0D + largeCapacityLevel * 0.5D;
        }
        return Math.max(1, (int) Math.round(capacity));
    }

    /**
     * Doubles with each tier from 2 at tiers 1 and 2 up to 16 at tier 5, and is multiplied by (1 +
     * recovery level) at the call site.
     */
    private static double legacyShieldRecovery(int itemTier) {
        return itemTier >= 5 ? 16.0D : itemTier >= 4 ? 8.0D : itemTier >= 3 ? 4.0D : 2.0D;
    }

    /**
     * The chest takes 0.40 and legs take 0.30; boots, feet and every other name, including
     * helmets, get 0.15.
     */
    private static double legacyArmorShare(@Nullable String providerName) {
        String provider = providerName == null ? "" : providerName.toLowerCase(Locale.ROOT);
        if (provider.contains("chest")) {
            return 0.40D;
        }
        if (provider.contains("leg")) {
            return 0.30D;
        }
        if (provider.contains("boot") || provider.contains("feet")) {
            return 0.15D;
        }
        return 0.15D;
    }

    /**
     * Adds 2 per level plus one per tier above 2, so tier 5 at level 1 gives 2 + 3 = 5. Level 0
     * contributes nothing.
     */
    private static float legacyProjectileDamage(int itemTier, int level) {
        if (level <= 0) {
            return 0.0F;
        }

        return level * 2 + Math.max(0, itemTier - 2);
    }

    /**
     * Velocity equals the level itself, as a float.
     */
    private static float legacyProjectileVelocity(int level) {
        return level <= 0 ? 0.0F : level;
    }

    /**
     * Adds 0.25 per level, so level 4 gives 1.0.
     */
    private static float legacyProjectileAccuracy(int level) {
        return level <= 0 ? 0.0F : level * 0.25F;
    }

    /**
     * Adds 0.15 per level, so level 2 gives 0.3.
     */
    private static float legacyProjectilePenetration(int level) {
        return level <= 0 ? 0.0F : level * 0.15F;
    }

    private static boolean isStaffProvider(@Nullable String providerName) {
        return providerName != null && providerName.toLowerCase(Locale.ROOT).contains("staff");
    }

    private static boolean isCapacitorProvider(@Nullable String providerName) {
        return providerName != null && providerName.toLowerCase(Locale.ROOT).contains("capacitor");
    }

    /**
     * Any registry path starting with "retro_" counts as armor here, whatever item it names.
     */
    private static boolean isArmorProvider(@Nullable String providerName) {
        if (providerName == null) {
            return false;
        }
        String provider = providerName.toLowerCase(Locale.ROOT);
        return provider.contains("chestpiece")
                || provider.contains("helmet")
                || provider.contains("legging")
                || provider.contains("boot")
                || provider.contains("armor")
                || provider.startsWith("retro_");
    }

    private static boolean isLeggingsProvider(@Nullable String providerName) {
        return providerName != null && providerName.toLowerCase(Locale.ROOT).contains("legging");
    }

    /**
     * Derives the item tier from the registry path before planning.
     */
    private static List<ModuleInstall> buildInstallPlan(ItemStack stack, String type, int appliedLevel) {
        return buildInstallPlan(getItemTier(stack), type, appliedLevel);
    }

    /**
     * Maps module tiers to counts in the order they are first seen, and drops entries with
     * non-positive counts. ACCUMULATE adds one entry per level from the minimum up to the applied
     * level, while REPLACE adds only the applied level. For example, speed 3 gives tiers 1, 2 and
     * 3 once each, and energy 3 on a tier 2 item gives 16 tier-2 modules.
     */
    private static List<ModuleInstall> buildInstallPlan(int itemTier, String type, int appliedLevel) {
        UpgradeSpec spec = getSpec(type);
        Map<Integer, Integer> installs = new LinkedHashMap<>();

        if (spec.progression() == ProgressionMode.ACCUMULATE) {
            // An applied level below the minimum makes this loop empty, so the plan comes back
            // empty.
            for (int level = spec.minLevel(); level <= appliedLevel; level++) {
                mergeInstall(installs, type, spec, itemTier, level, spec.countResolver().resolve(level, itemTier));
            }
        } else {
            mergeInstall(installs, type, spec, itemTier, appliedLevel, spec.countResolver().resolve(appliedLevel, itemTier));
        }

        List<ModuleInstall> result = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : installs.entrySet()) {
            if (entry.getValue() > 0) {
                result.add(new ModuleInstall(entry.getKey(), entry.getValue()));
            }
        }

        return result;
    }

    /**
     * Zero counts and unresolvable tiers are skipped, and repeated tiers add their counts
     * together.
     */
    private static void mergeInstall(Map<Integer, Integer> installs,
                                     String type,
                                     UpgradeSpec spec,
                                     int itemTier,
                                     int level,
                                     int count) {
        if (count <= 0) {
            return;
        }

        int moduleTier = resolveModuleTier(type, spec.tierSource(), itemTier, level);
        if (moduleTier <= 0) {
            return;
        }

        installs.put(moduleTier, installs.getOrDefault(moduleTier, 0) + count);
    }

    /**
     * Starts at the item tier or the level, depending on the source, capped at MAX_TIER, and steps
     * down to the first tier that has a module. It returns -1 when no tier from there down to 1
     * has one.
     */
    private static int resolveModuleTier(String type, TierSource source, int itemTier, int level) {
        int preferredTier = source == TierSource.ITEM_TIER ? itemTier : level;
        for (int tier = Math.min(preferredTier, MAX_TIER); tier >= 1; tier--) {
            if (getModuleForTier(type, tier) != null) {
                return tier;
            }
        }

        return -1;
    }

    /**
     * Scans rows from top to bottom and cells from left to right, creating a fresh entity for each
     * attempt, and installs at the first cell that passes. It returns false when no cell fits.
     */
    private static boolean placeModule(ModuleHostImpl host, ModuleContext context, Module<?> module) {
        for (int y = 0; y < host.getGridHeight(); y++) {
            for (int x = 0; x < host.getGridWidth(); x++) {
                ModuleEntity<?> entity = module.createEntity();
                entity.setPos(x, y);
                if (!canInstall(host, entity)) {
                    continue;
                }

                host.addModule(entity, context);
                return true;
            }
        }

        return false;
    }

    /**
     * The host's tech level must be at least the module's, the host must support the module, the
     * module must not overlap an existing one, it must fit inside the grid bounds, and the host's
     * add check must answer YES or OVERRIDE.
     */
    private static boolean canInstall(ModuleHostImpl host, ModuleEntity<?> entity) {
        Module<?> module = Objects.requireNonNull(entity.getModule());
        if (host.getHostTechLevel().index < module.getModuleTechLevel().index) {
            return false;
        }

        if (!host.isModuleSupported(entity)) {
            return false;
        }

        if (host.getModuleEntities().stream().anyMatch(entity::intersects)) {
            return false;
        }

        if (entity.getMaxGridX() > host.getGridWidth() || entity.getMaxGridY() > host.getGridHeight()) {
            return false;
        }

        InstallResult result = ModuleHost.checkAddModule(host, module);
        return result.resultType == InstallResult.InstallResultType.YES
                || result.resultType == InstallResult.InstallResultType.OVERRIDE;
    }

    /**
     * A module matches by registry path "<tier>_<type>" or "item_<tier>_<type>", or by module
     * type. Because && binds tighter than ||, the type test still runs when the key is null. A
     * null type matches any spec type.
     */
    public static boolean isManagedByUpgrade(ModuleEntity<?> moduleEntity, @Nullable String type) {
        ResourceLocation key = DEModules.REGISTRY.getKey(Objects.requireNonNull(moduleEntity.getModule()));
        if (type != null) {
            String normalized = normalizeType(type);
            return key != null && matchesManagedModulePath(key.getPath(), normalized)
                    || matchesManagedModuleType(moduleEntity, normalized);
        }

        for (String specType : UPGRADE_SPECS.keySet()) {
            if (key != null && matchesManagedModulePath(key.getPath(), specType)
                    || matchesManagedModuleType(moduleEntity, specType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * With no provider name, speed modules count as virtual, since only bows exclude speed.
     */
    public static boolean isVirtualManagedModule(ModuleEntity<?> moduleEntity) {
        return isVirtualManagedModule(moduleEntity, null);
    }

    public static boolean isVirtualManagedModule(ModuleEntity<?> moduleEntity, @Nullable String providerName) {
        ResourceLocation key = DEModules.REGISTRY.getKey(Objects.requireNonNull(moduleEntity.getModule()));
        for (String specType : VIRTUAL_UPGRADE_TYPES) {
            if (!isVirtualUpgradeType(specType, providerName)) {
                continue;
            }

            if ((key != null && matchesManagedModulePath(key.getPath(), specType))
                    || matchesManagedModuleType(moduleEntity, specType)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isVirtualUpgradeType(String type) {
        return isVirtualUpgradeType(type, null);
    }

    /**
     * Unknown types return false; speed is virtual for every provider except one whose name
     * contains "bow".
     */
    public static boolean isVirtualUpgradeType(String type, @Nullable String providerName) {
        String normalized = normalizeType(type);
        if (!VIRTUAL_UPGRADE_TYPES.contains(normalized)) {
            return false;
        }

        return !normalized.equals("speed") || !isBowProvider(providerName);
    }

    /**
     * Only flight keeps extra item properties, so every other type returns immediately.
     */
    private static void clearManagedModuleState(ItemStack stack, String type) {
        if (!normalizeType(type).equals("flight")) {
            return;
        }

        stack.remove(Objects.requireNonNull(ItemData.BOOL_ITEM_PROP_1.get()));
        stack.remove(Objects.requireNonNull(ItemData.BOOL_ITEM_PROP_2.get()));
        stack.remove(Objects.requireNonNull(ItemData.DECIMAL_ITEM_PROP_1.get()));
    }

    /**
     * The shield and projectile types share a module type with their siblings, and mining_depth
     * has no case here, so all of these are matched by registry path alone. ender_collection also
     * claims vacuum modules.
     */
    private static boolean matchesManagedModuleType(ModuleEntity<?> moduleEntity, String type) {
        ModuleType<?> moduleType = Objects.requireNonNull(moduleEntity.getModule()).getType();
        return switch (normalizeType(type)) {
            case "energy" -> moduleType == ModuleTypes.ENERGY_STORAGE;
            case "energy_link" -> moduleType == ModuleTypes.ENERGY_LINK;
            case "speed" -> moduleType == ModuleTypes.SPEED;
            case "damage" -> moduleType == ModuleTypes.DAMAGE;
            case "aoe" -> moduleType == ModuleTypes.AOE;
            case "mining_stability" -> moduleType == ModuleTypes.MINING_STABILITY;
            case "tree_harvest" -> moduleType == ModuleTypes.TREE_HARVEST;
            case "junk_filter" -> moduleType == ModuleTypes.JUNK_FILTER;
            case "ender_collection" -> moduleType == ModuleTypes.ENDER_COLLECTION || moduleType == ModuleTypes.VACUUM;
            case "jump" -> moduleType == ModuleTypes.JUMP_BOOST;
            case "shield_capacity", "large_shield_capacity", "shield_recovery" -> false; // one shared type: told apart by module id
            case "flight" -> moduleType == ModuleTypes.FLIGHT;
            case "undying" -> moduleType == ModuleTypes.UNDYING;
            case "auto_feed" -> moduleType == ModuleTypes.AUTO_FEED;
            case "night_vision" -> moduleType == ModuleTypes.NIGHT_VISION;
            case "hill_step" -> moduleType == ModuleTypes.HILL_STEP;
            case "aqua_adapt" -> moduleType == ModuleTypes.AQUA_ADEPT;
            case "proj_velocity", "proj_accuracy", "proj_grav_comp", "proj_penetration", "proj_damage" ->
                    false; // one shared type: told apart by module id
            case "proj_explosive" -> moduleType == ModModules.explosiveArrowType();
            case "auto_fire" -> moduleType == ModuleTypes.AUTO_FIRE;
            case "proj_anti_immune" -> moduleType == ModuleTypes.PROJ_ANTI_IMMUNE;
            default -> false;
        };
    }

    /**
     * Reads the tier from a registry path prefix such as "wyvern_" or "item_chaotic_". Otherwise
     * it falls back to the tech level name: wyvern gives 2, draconic 3, chaotic 4, and anything
     * else 1.
     */
    private static int getInstalledModuleTier(ModuleEntity<?> moduleEntity) {
        ResourceLocation key = DEModules.REGISTRY.getKey(Objects.requireNonNull(moduleEntity.getModule()));
        if (key != null) {
            String path = key.getPath();
            for (int tier = 1; tier <= MAX_TIER; tier++) {
                if (path.startsWith(getTierName(tier) + "_") || path.startsWith("item_" + getTierName(tier) + "_")) {
                    return tier;
                }
            }
        }

        return switch (moduleEntity.getModule().getModuleTechLevel().name().toLowerCase(Locale.ROOT)) {
            case "wyvern" -> 2;
            case "draconic" -> 3;
            case "chaotic" -> 4;
            default -> 1;
        };
    }

    /**
     * Checks the most specific name first, because "awakened_chaotic" also contains "chaotic". For
     * example, "wyvern_pickaxe" gives 2, and a path with no tier word gives 1.
     */
    public static int getItemTier(ItemStack stack) {
        String path = BuiltInRegistries.ITEM.getKey(Objects.requireNonNull(stack.getItem())).getPath();
        if (path.contains("awakened_chaotic") || path.contains("awakened_chaos")) {
            return 5;
        }
        if (path.contains("chaotic")) {
            return 4;
        }
        if (path.contains("draconic")) {
            return 3;
        }
        if (path.contains("wyvern")) {
            return 2;
        }
        return 1;
    }

    /**
     * Levels below the minimum become 0 rather than being raised to it. For example, flight at 1
     * gives 0 and flight at 9 gives 5.
     */
    private static int clampLevel(String type, int level) {
        if (level <= 0) {
            return 0;
        }

        UpgradeSpec spec = getSpec(type);
        if (level < spec.minLevel()) {
            return 0;
        }

        return Mth.clamp(level, spec.minLevel(), spec.maxLevel());
    }

    /**
     * Rewrites each positive raw value as a level, then stamps the version. Thanks to the early
     * check, calling it again is harmless.
     */
    private static void upgradeToCurrentFormat(ItemStack stack) {
        if (hasCurrentDataVersion(stack)) {
            return;
        }

        for (String type : UPGRADE_SPECS.keySet()) {
            int rawValue = getStoredUpgradeValue(stack, type);
            if (rawValue <= 0) {
                continue;
            }

            setStoredUpgradeValue(stack, type, convertLegacyValueToLevel(type, rawValue));
        }

        setDataVersion(stack, DATA_VERSION);
    }

    /**
     * A missing key reads as 0, so stacks that were never stamped are treated as legacy.
     */
    private static boolean hasCurrentDataVersion(ItemStack stack) {
        CompoundTag tag = getCustomTag(stack);
        return tag.getInt(DATA_VERSION_TAG) >= DATA_VERSION;
    }

    private static boolean hasCurrentDataVersion(DataComponentAccessor dataAccess) {
        CompoundTag tag = getCustomTag(dataAccess);
        return tag.getInt(DATA_VERSION_TAG) >= DATA_VERSION;
    }

    private static void setDataVersion(ItemStack stack, int version) {
        CompoundTag tag = getCustomTag(stack);
        tag.putInt(DATA_VERSION_TAG, version);
        setCustomTag(stack, tag);
    }

    /**
     * The tag is a copy of the custom data, so edits take effect only once setCustomTag stores it
     * back.
     */
    private static CompoundTag getCustomTag(ItemStack stack) {
        CustomData customData = stack.getOrDefault(Objects.requireNonNull(DataComponents.CUSTOM_DATA), Objects.requireNonNull(CustomData.EMPTY));
        return customData.copyTag();
    }

    private static CompoundTag getCustomTag(DataComponentAccessor dataAccess) {
        CustomData customData = dataAccess.getter().getOrDefault(Objects.requireNonNull(DataComponents.CUSTOM_DATA), Objects.requireNonNull(CustomData.EMPTY));
        return customData.copyTag();
    }

    private static void setCustomTag(ItemStack stack, CompoundTag tag) {
        stack.set(Objects.requireNonNull(DataComponents.CUSTOM_DATA), CustomData.of(Objects.requireNonNull(tag)));
    }

    /**
     * The four component types default to 0. Other types read "retro_<type>", and hill_step falls
     * back to the old step_assist key when its own key is 0.
     */
    private static int getStoredUpgradeValue(ItemStack stack, String type) {
        return switch (type) {
            case "energy" -> stack.getOrDefault(Objects.requireNonNull(ModDataComponents.ENERGY_LEVEL.get()), 0);
            case "speed" -> stack.getOrDefault(Objects.requireNonNull(ModDataComponents.SPEED_LEVEL.get()), 0);
            case "damage" -> stack.getOrDefault(Objects.requireNonNull(ModDataComponents.DAMAGE_LEVEL.get()), 0);
            case "aoe" -> stack.getOrDefault(Objects.requireNonNull(ModDataComponents.AOE_LEVEL.get()), 0);
            default -> {
                CompoundTag tag = getCustomTag(stack);
                int stored = tag.getInt("retro_" + type);
                if (stored == 0 && type.equals("hill_step")) {
                    stored = tag.getInt("retro_step_assist");
                }
                yield stored;
            }
        };
    }

    /**
     * The read-only twin of the stack overload: it converts legacy values in memory but cannot
     * persist them.
     */
    private static int getUpgradeLevel(DataComponentAccessor dataAccess, String type) {
        String normalized = normalizeType(type);
        int rawValue = getStoredUpgradeValue(dataAccess, normalized);
        if (hasCurrentDataVersion(dataAccess)) {
            return clampLevel(normalized, rawValue);
        }

        return convertLegacyValueToLevel(normalized, rawValue);
    }

    private static int getStoredUpgradeValue(DataComponentAccessor dataAccess, String type) {
        return switch (type) {
            case "energy" -> dataAccess.getter().getOrDefault(ModDataComponents.ENERGY_LEVEL, 0);
            case "speed" -> dataAccess.getter().getOrDefault(ModDataComponents.SPEED_LEVEL, 0);
            case "damage" -> dataAccess.getter().getOrDefault(ModDataComponents.DAMAGE_LEVEL, 0);
            case "aoe" -> dataAccess.getter().getOrDefault(ModDataComponents.AOE_LEVEL, 0);
            default -> {
                CompoundTag tag = getCustomTag(dataAccess);
                int stored = tag.getInt("retro_" + type);
                if (stored == 0 && type.equals("hill_step")) {
                    stored = tag.getInt("retro_step_assist");
                }
                yield stored;
            }
        };
    }

    /**
     * Component types store the value even when it is 0. Custom-data types drop the key at 0 or
     * below, and any hill_step write also removes the old step_assist key.
     */
    private static void setStoredUpgradeValue(ItemStack stack, String type, int value) {
        switch (type) {
            case "energy" -> stack.set(Objects.requireNonNull(ModDataComponents.ENERGY_LEVEL.get()), value);
            case "speed" -> stack.set(Objects.requireNonNull(ModDataComponents.SPEED_LEVEL.get()), value);
            case "damage" -> stack.set(Objects.requireNonNull(ModDataComponents.DAMAGE_LEVEL.get()), value);
            case "aoe" -> stack.set(Objects.requireNonNull(ModDataComponents.AOE_LEVEL.get()), value);
            default -> {
                CompoundTag tag = getCustomTag(stack);
                if (value <= 0) {
                    tag.remove("retro_" + type);
                } else {
                    tag.putInt("retro_" + type, value);
                }
                if (type.equals("hill_step")) {
                    tag.remove("retro_step_assist");
                }
                setCustomTag(stack, tag);
            }
        }
    }

    // Older data stored absolute step counts; only a fully completed tier counts as that level.
    private static int convertLegacyValueToLevel(String type, int rawValue) {
        // Single-step types use the reached tier directly. For example, flight raw 2 passes tier 2
        // with one step and lands on tier 3, giving level 3.
        if (rawValue <= 0) {
            return 0;
        }

        if (isLegacySingleStep(type)) {
            LegacyProgress progress = getLegacyProgress(type, rawValue);
            return clampLevel(type, progress.tier());
        }

        // For multi-step types, a partly filled tier falls back one level. Speed raw 3 fills tier
        // 1 and gives level 1, raw 2 gives 0, and a result below the minimum clamps to 0.
        LegacyProgress progress = getLegacyProgress(type, rawValue);
        if (progress.stepInTier() >= progress.maxInTier()) {
            return clampLevel(type, progress.tier());
        }

        return clampLevel(type, progress.tier() - 1);
    }

    /**
     * Walks up from the minimum tier, subtracting each tier's capacity, stops at MAX_TIER and caps
     * the leftover. For example, speed raw 30 goes 27, 23, 19, 14 and reaches tier 5 with 14
     * capped to 6, giving (5, 6, 6).
     */
    private static LegacyProgress getLegacyProgress(String type, int absoluteStep) {
        String normalized = normalizeType(type);
        int tier = getMinLevel(normalized);
        int stepInTier = Math.max(absoluteStep, 0);
        int maxInTier = getLegacyMaxStepsForTier(normalized, tier);
        while (tier < MAX_TIER && stepInTier > maxInTier) {
            stepInTier -= maxInTier;
            tier++;
            maxInTier = getLegacyMaxStepsForTier(normalized, tier);
        }

        if (stepInTier > maxInTier) {
            stepInTier = maxInTier;
        }

        return new LegacyProgress(tier, stepInTier, maxInTier);
    }

    /**
     * These types held one legacy step per tier; the list is rebuilt on every call.
     */
    private static boolean isLegacySingleStep(String type) {
        return List.of("aoe", "tree_harvest", "mining_stability", "junk_filter", "ender_collection",
                        "mining_depth", "proj_grav_comp", "auto_fire", "proj_anti_immune", "proj_explosive",
                        "flight", "undying", "hill_step", "aqua_adapt", "night_vision", "auto_feed")
                .contains(normalizeType(type));
    }

    /**
     * Multi-step types need 3, 4, 4, 5 and 6 steps for tiers 1 to 5; single-step types need 1 per
     * tier.
     */
    private static int getLegacyMaxStepsForTier(String type, int targetLevel) {
        if (isLegacySingleStep(type)) {
            return 1;
        }

        return switch (targetLevel) {
            case 1 -> 3;
            case 2, 3 -> 4;
            case 4 -> 5;
            case 5 -> 6;
            default -> 1;
        };
    }

    @Nullable
    private static Module<?> getModuleForTier(String type, int tier) {
        Module<?> module = getBuiltInModule(type, tier);
        if (module != null) {
            return module;
        }

        Item item = BuiltInRegistries.ITEM.get(getModuleItemId(type, tier));
        return item instanceof ModuleItem<?> moduleItem ? moduleItem.getModule() : null;
    }

    @Nullable
    private static Module<?> getBuiltInModule(String type, int tier) {
        // Several types reuse a single module across higher tiers, for example mining stability
        // uses the wyvern module at tiers 2 to 5. A tier with no entry returns null, so
        // resolveModuleTier drops to the next lower tier.
        return switch (normalizeType(type)) {
            case "energy" -> switch (tier) {
                case 1 -> DEModules.DRACONIUM_ENERGY.get();
                case 2 -> DEModules.WYVERN_ENERGY.get();
                case 3 -> DEModules.DRACONIC_ENERGY.get();
                case 4 -> DEModules.CHAOTIC_ENERGY.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_ENERGY.get();
                default -> null;
            };
            case "energy_link" -> switch (tier) {
                case 2 -> DEModules.WYVERN_ENERGY_LINK.get();
                case 3 -> DEModules.DRACONIC_ENERGY_LINK.get();
                case 4 -> DEModules.CHAOTIC_ENERGY_LINK.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_ENERGY_LINK.get();
                default -> null;
            };
            case "speed" -> switch (tier) {
                case 1 -> DEModules.DRACONIUM_SPEED.get();
                case 2 -> DEModules.WYVERN_SPEED.get();
                case 3 -> DEModules.DRACONIC_SPEED.get();
                case 4 -> DEModules.CHAOTIC_SPEED.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_SPEED.get();
                default -> null;
            };
            case "damage" -> switch (tier) {
                case 1 -> DEModules.DRACONIUM_DAMAGE.get();
                case 2 -> DEModules.WYVERN_DAMAGE.get();
                case 3 -> DEModules.DRACONIC_DAMAGE.get();
                case 4 -> DEModules.CHAOTIC_DAMAGE.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_DAMAGE.get();
                default -> null;
            };
            case "aoe" -> switch (tier) {
                case 1 -> DEModules.DRACONIUM_AOE.get();
                case 2 -> DEModules.WYVERN_AOE.get();
                case 3 -> DEModules.DRACONIC_AOE.get();
                case 4 -> DEModules.CHAOTIC_AOE.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_AOE.get();
                default -> null;
            };
            case "mining_depth" -> switch (tier) {
                case 3 -> ModModules.DRACONIC_MINING_DEPTH.get();
                case 4 -> ModModules.CHAOTIC_MINING_DEPTH.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_MINING_DEPTH.get();
                default -> null;
            };
            case "mining_stability" -> switch (tier) {
                case 2, 3, 4, 5 -> DEModules.WYVERN_MINING_STABILITY.get();
                default -> null;
            };
            case "tree_harvest" -> switch (tier) {
                case 2 -> DEModules.WYVERN_TREE_HARVEST.get();
                case 3 -> DEModules.DRACONIC_TREE_HARVEST.get();
                case 4 -> DEModules.CHAOTIC_TREE_HARVEST.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_TREE_HARVEST.get();
                default -> null;
            };
            case "junk_filter" -> switch (tier) {
                case 2, 3, 4, 5 -> DEModules.WYVERN_JUNK_FILTER.get();
                default -> null;
            };
            case "ender_collection" -> switch (tier) {
                case 2 -> DEModules.WYVERN_ENDER_COLLECTION.get();
                case 3, 4, 5 -> DEModules.DRACONIC_ENDER_COLLECTION.get();
                default -> null;
            };
            case "jump" -> switch (tier) {
                case 1 -> DEModules.DRACONIUM_JUMP.get();
                case 2 -> DEModules.WYVERN_JUMP.get();
                case 3 -> DEModules.DRACONIC_JUMP.get();
                case 4 -> DEModules.CHAOTIC_JUMP.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_JUMP.get();
                default -> null;
            };
            case "shield_capacity" -> switch (tier) {
                case 2 -> DEModules.WYVERN_SHIELD_CAPACITY.get();
                case 3 -> DEModules.DRACONIC_SHIELD_CAPACITY.get();
                case 4 -> DEModules.CHAOTIC_SHIELD_CAPACITY.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_SHIELD_CAPACITY.get();
                default -> null;
            };
            case "large_shield_capacity" -> switch (tier) {
                case 2 -> DEModules.WYVERN_LARGE_SHIELD_CAPACITY.get();
                case 3 -> DEModules.DRACONIC_LARGE_SHIELD_CAPACITY.get();
                case 4 -> DEModules.CHAOTIC_LARGE_SHIELD_CAPACITY.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_LARGE_SHIELD_CAPACITY.get();
                default -> null;
            };
            case "shield_recovery" -> switch (tier) {
                case 2 -> DEModules.WYVERN_SHIELD_RECOVERY.get();
                case 3 -> DEModules.DRACONIC_SHIELD_RECOVERY.get();
                case 4 -> DEModules.CHAOTIC_SHIELD_RECOVERY.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_SHIELD_RECOVERY.get();
                default -> null;
            };
            case "flight" -> switch (tier) {
                case 2 -> DEModules.WYVERN_FLIGHT.get();
                case 3 -> DEModules.DRACONIC_FLIGHT.get();
                case 4 -> DEModules.CHAOTIC_FLIGHT.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_FLIGHT.get();
                default -> null;
            };
            case "undying" -> switch (tier) {
                case 2 -> DEModules.WYVERN_UNDYING.get();
                case 3 -> DEModules.DRACONIC_UNDYING.get();
                case 4 -> DEModules.CHAOTIC_UNDYING.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_UNDYING.get();
                default -> null;
            };
            case "auto_feed" -> switch (tier) {
                case 1 -> DEModules.DRACONIUM_AUTO_FEED.get();
                case 2 -> DEModules.WYVERN_AUTO_FEED.get();
                case 3, 4, 5 -> DEModules.DRACONIC_AUTO_FEED.get();
                default -> null;
            };
            case "night_vision" -> switch (tier) {
                case 2, 3, 4, 5 -> DEModules.WYVERN_NIGHT_VISION.get();
                default -> null;
            };
            case "hill_step" -> switch (tier) {
                case 2, 3, 4, 5 -> DEModules.WYVERN_HILL_STEP.get();
                default -> null;
            };
            case "aqua_adapt" -> switch (tier) {
                case 2, 3, 4, 5 -> DEModules.WYVERN_AQUA_ADEPT.get();
                default -> null;
            };
            case "proj_velocity" -> switch (tier) {
                case 2 -> DEModules.WYVERN_PROJ_VELOCITY.get();
                case 3 -> DEModules.DRACONIC_PROJ_VELOCITY.get();
                case 4 -> DEModules.CHAOTIC_PROJ_VELOCITY.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_PROJ_VELOCITY.get();
                default -> null;
            };
            case "proj_accuracy" -> switch (tier) {
                case 2 -> DEModules.WYVERN_PROJ_ACCURACY.get();
                case 3 -> DEModules.DRACONIC_PROJ_ACCURACY.get();
                case 4 -> DEModules.CHAOTIC_PROJ_ACCURACY.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_PROJ_ACCURACY.get();
                default -> null;
            };
            case "proj_grav_comp" -> switch (tier) {
                case 2 -> DEModules.WYVERN_PROJ_GRAV_COMP.get();
                case 3 -> DEModules.DRACONIC_PROJ_GRAV_COMP.get();
                case 4 -> DEModules.CHAOTIC_PROJ_GRAV_COMP.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_PROJ_GRAV_COMP.get();
                default -> null;
            };
            case "proj_penetration" -> switch (tier) {
                case 2 -> DEModules.WYVERN_PROJ_PENETRATION.get();
                case 3 -> DEModules.DRACONIC_PROJ_PENETRATION.get();
                case 4 -> DEModules.CHAOTIC_PROJ_PENETRATION.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_PROJ_PENETRATION.get();
                default -> null;
            };
            case "proj_damage" -> switch (tier) {
                case 2 -> DEModules.WYVERN_PROJ_DAMAGE.get();
                case 3 -> DEModules.DRACONIC_PROJ_DAMAGE.get();
                case 4 -> DEModules.CHAOTIC_PROJ_DAMAGE.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_PROJ_DAMAGE.get();
                default -> null;
            };
            case "proj_explosive" -> switch (tier) {
                case 3 -> ModModules.DRACONIC_PROJ_EXPLOSIVE.get();
                case 4 -> ModModules.CHAOTIC_PROJ_EXPLOSIVE.get();
                case 5 -> ModModules.AWAKENED_CHAOTIC_PROJ_EXPLOSIVE.get();
                default -> null;
            };
            case "auto_fire" -> switch (tier) {
                case 2, 3, 4, 5 -> DEModules.WYVERN_AUTO_FIRE.get();
                default -> null;
            };
            case "proj_anti_immune" -> switch (tier) {
                case 3, 4, 5 -> DEModules.DRACONIC_PROJ_ANTI_IMMUNE.get();
                default -> null;
            };
            default -> null;
        };
    }

    /**
     * Types other than mining_depth and proj_explosive use the draconicevolution namespace below
     * tier 5. For example, speed at tier 3 gives draconicevolution:item_draconic_speed, while
     * proj_explosive at tier 3 gives retrodraconic:item_draconic_proj_explosive.
     */
    private static ResourceLocation getModuleItemId(String type, int tier) {
        String normalized = normalizeType(type);
        String namespace = !isRetroModuleType(normalized) && tier < MAX_TIER
                ? "draconicevolution"
                : "retrodraconic";
        return ResourceLocation.fromNamespaceAndPath(namespace, "item_" + getTierName(tier) + "_" + normalized);
    }

    private static boolean isRetroModuleType(String type) {
        return type.equals("mining_depth") || type.equals("proj_explosive");
    }

    @SuppressWarnings("unchecked")
    private static <T extends ModuleData<T>> T combineData(@Nullable T existing, ModuleData<?> addition) {
        return existing == null ? (T) addition : existing.combine((T) addition);
    }

    /**
     * Out-of-range tiers map to the tier-1 name.
     */
    private static String getTierName(int tier) {
        return switch (tier) {
            case 1 -> "draconium";
            case 2 -> "wyvern";
            case 3 -> "draconic";
            case 4 -> "chaotic";
            case 5 -> "awakened_chaotic";
            default -> "draconium";
        };
    }

    /**
     * Only exact paths match, with or without the "item_" prefix, for tiers 1 to 5.
     */
    private static boolean matchesManagedModulePath(String path, String type) {
        for (int tier = 1; tier <= MAX_TIER; tier++) {
            String modulePath = getTierName(tier) + "_" + type;
            if (path.equals(modulePath) || path.equals("item_" + modulePath)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any type outside the spec table throws, so every caller that reads levels or plans installs
     * must pass a known type.
     */
    private static UpgradeSpec getSpec(String type) {
        UpgradeSpec spec = UPGRADE_SPECS.get(normalizeType(type));
        if (spec == null) {
            throw new IllegalArgumentException("Unknown retro upgrade type: " + type);
        }

        return spec;
    }

    /**
     * Each spec gives the minimum and maximum level, whether lower levels' modules are kept
     * (ACCUMULATE), whether the module tier follows the item or the level, and how many modules
     * each level installs.
     */
    private static Map<String, UpgradeSpec> createSpecs() {
        Map<String, UpgradeSpec> specs = new java.util.LinkedHashMap<>();
        // Energy installs 2^(level + 1) modules of the item's tier, so level 1 gives 4 and level 5
        // gives 64.
        specs.put("energy", new UpgradeSpec(1, 5, ProgressionMode.REPLACE, TierSource.ITEM_TIER, (level, itemTier) -> 1 << (level + 1)));
        specs.put("energy_link", new UpgradeSpec(2, 5, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("speed", new UpgradeSpec(1, 5, ProgressionMode.ACCUMULATE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("damage", new UpgradeSpec(1, 5, ProgressionMode.ACCUMULATE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("aoe", new UpgradeSpec(1, 5, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("mining_depth", new UpgradeSpec(3, 5, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("mining_stability", new UpgradeSpec(2, 2, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("tree_harvest", new UpgradeSpec(2, 5, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("junk_filter", new UpgradeSpec(2, 2, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("ender_collection", new UpgradeSpec(2, 3, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        // Jump installs as many modules of the item's tier as the level, so level 3 gives 3.
        specs.put("jump", new UpgradeSpec(1, 5, ProgressionMode.REPLACE, TierSource.ITEM_TIER, (level, itemTier) -> level));
        // Shield capacity installs 4 per level, so level 3 gives 12 modules of the item's tier.
        specs.put("shield_capacity", new UpgradeSpec(2, 5, ProgressionMode.REPLACE, TierSource.ITEM_TIER, (level, itemTier) -> level * 4));
        // Large shield capacity installs level − 1 modules, but at least 1, so levels 2 and 3 give
        // 1 and 2.
        specs.put("large_shield_capacity", new UpgradeSpec(2, 5, ProgressionMode.REPLACE, TierSource.ITEM_TIER, (level, itemTier) -> Math.max(1, level - 1)));
        // Shield recovery also counts the item tier, so level 2 on a tier 4 item gives 5 modules.
        specs.put("shield_recovery", new UpgradeSpec(2, 5, ProgressionMode.REPLACE, TierSource.ITEM_TIER, (level, itemTier) -> level + itemTier - 1));
        specs.put("flight", new UpgradeSpec(2, 5, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("undying", new UpgradeSpec(2, 5, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("auto_feed", new UpgradeSpec(1, 3, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("night_vision", new UpgradeSpec(2, 2, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("hill_step", new UpgradeSpec(2, 2, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("aqua_adapt", new UpgradeSpec(2, 2, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("proj_velocity", new UpgradeSpec(2, 5, ProgressionMode.ACCUMULATE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("proj_accuracy", new UpgradeSpec(2, 5, ProgressionMode.ACCUMULATE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("proj_grav_comp", new UpgradeSpec(2, 5, ProgressionMode.ACCUMULATE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("proj_penetration", new UpgradeSpec(2, 5, ProgressionMode.ACCUMULATE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("proj_damage", new UpgradeSpec(2, 5, ProgressionMode.ACCUMULATE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("proj_explosive", new UpgradeSpec(3, 5, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("auto_fire", new UpgradeSpec(2, 2, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        specs.put("proj_anti_immune", new UpgradeSpec(3, 3, ProgressionMode.REPLACE, TierSource.TARGET_LEVEL, (level, itemTier) -> 1));
        return java.util.Collections.unmodifiableMap(specs);
    }

    /**
     * Per-type rules that are consulted by level clamping, legacy conversion and install planning.
     */
    private record UpgradeSpec(int minLevel, int maxLevel, ProgressionMode progression,
                               TierSource tierSource, CountResolver countResolver) {
    }

    /**
     * Maps a level and an item tier to a module count; counts of 0 or less install nothing.
     */
    @FunctionalInterface
    private interface CountResolver {
        int resolve(int level, int itemTier);
    }

    /**
     * REPLACE plans only the applied level, while ACCUMULATE plans every level from the minimum up
     * to it.
     */
    private enum ProgressionMode {
        REPLACE,
        ACCUMULATE
    }

    /**
     * Decides whether resolveModuleTier starts its search from the item's tier or from the level
     * being planned.
     */
    private enum TierSource {
        TARGET_LEVEL,
        ITEM_TIER
    }

    /**
     * One plan entry: install count modules of this tier.
     */
    private record ModuleInstall(int tier, int count) {
    }

    /**
     * The result of walking a legacy step count: the tier reached, the steps used within it, and
     * that tier's capacity.
     */
    private record LegacyProgress(int tier, int stepInTier, int maxInTier) {
    }

}

/*
 * Describes each of the four armor slots for the modular armor items: its vanilla armor type, its
 * Draconic module slot category and its registry path suffix. It also holds the upgrade names the
 * piece accepts and the module types blocked on it. configureHost applies the categories and the
 * blacklist to a module host. fromItemPath maps a registry path back to a piece by suffix.
 */
package com.alritor.retrodraconic.item;

import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.world.item.ArmorItem;

public enum RetroArmorPiece {
    /**
     * The helmet leaves auto-feed and night-vision modules unblocked and blocks the movement,
     * flight, undying and aqua modules.
     */
    HELMET(
            ArmorItem.Type.HELMET,
            ModuleCategory.ARMOR_HEAD,
            "helmet",
            List.of("energy", "shield_capacity", "shield_recovery", "auto_feed", "night_vision"),
            Set.of(
                    ModuleTypes.SHIELD_CONTROLLER,
                    ModuleTypes.CLOAKING,
                    ModuleTypes.FLIGHT,
                    ModuleTypes.UNDYING,
                    ModuleTypes.SPEED,
                    ModuleTypes.JUMP_BOOST,
                    ModuleTypes.HILL_STEP,
                    ModuleTypes.AQUA_ADEPT,
                    ModuleTypes.MINING_STABILITY
            )
    ),
    /**
     * The chestplate leaves flight, undying and aqua modules unblocked and blocks auto-feed, night
     * vision and the movement modules.
     */
    CHESTPLATE(
            ArmorItem.Type.CHESTPLATE,
            ModuleCategory.ARMOR_CHEST,
            "chestplate",
            List.of("energy", "shield_capacity", "large_shield_capacity", "shield_recovery", "flight", "undying", "aqua_adapt"),
            Set.of(
                    ModuleTypes.SHIELD_CONTROLLER,
                    ModuleTypes.CLOAKING,
                    ModuleTypes.SPEED,
                    ModuleTypes.JUMP_BOOST,
                    ModuleTypes.HILL_STEP,
                    ModuleTypes.AUTO_FEED,
                    ModuleTypes.NIGHT_VISION,
                    ModuleTypes.MINING_STABILITY
            )
    ),
    /**
     * The leggings leave only the speed module unblocked among these listed types.
     */
    LEGGINGS(
            ArmorItem.Type.LEGGINGS,
            ModuleCategory.ARMOR_LEGS,
            "leggings",
            List.of("energy", "shield_capacity", "shield_recovery", "speed"),
            Set.of(
                    ModuleTypes.SHIELD_CONTROLLER,
                    ModuleTypes.CLOAKING,
                    ModuleTypes.FLIGHT,
                    ModuleTypes.UNDYING,
                    ModuleTypes.JUMP_BOOST,
                    ModuleTypes.HILL_STEP,
                    ModuleTypes.AUTO_FEED,
                    ModuleTypes.NIGHT_VISION,
                    ModuleTypes.AQUA_ADEPT,
                    ModuleTypes.MINING_STABILITY
            )
    ),
    /**
     * The boots leave jump boost and hill step unblocked. All four pieces block shield controller,
     * cloaking and mining stability.
     */
    BOOTS(
            ArmorItem.Type.BOOTS,
            ModuleCategory.ARMOR_FEET,
            "boots",
            List.of("energy", "shield_capacity", "shield_recovery", "jump", "hill_step"),
            Set.of(
                    ModuleTypes.SHIELD_CONTROLLER,
                    ModuleTypes.CLOAKING,
                    ModuleTypes.FLIGHT,
                    ModuleTypes.UNDYING,
                    ModuleTypes.SPEED,
                    ModuleTypes.AUTO_FEED,
                    ModuleTypes.NIGHT_VISION,
                    ModuleTypes.AQUA_ADEPT,
                    ModuleTypes.MINING_STABILITY
            )
    );

    private final ArmorItem.Type armorType;
    private final ModuleCategory slotCategory;
    private final String pathSuffix;
    private final Set<String> supportedUpgrades;
    private final Set<ModuleType<?>> blockedTypes;

    RetroArmorPiece(
            ArmorItem.Type armorType,
            ModuleCategory slotCategory,
            String pathSuffix,
            List<String> supportedUpgrades,
            Set<ModuleType<?>> blockedTypes
    ) {
        this.armorType = armorType;
        this.slotCategory = slotCategory;
        this.pathSuffix = pathSuffix;
        // Set.copyOf gives an unmodifiable set in which duplicates collapse and a null entry
        // throws. Lookups use contains, so list order has no effect.
        this.supportedUpgrades = Set.copyOf(supportedUpgrades);
        this.blockedTypes = blockedTypes;
    }

    public ArmorItem.Type armorType() {
        return armorType;
    }

    public String pathSuffix() {
        return pathSuffix;
    }

    public String providerName() {
        // For example, BOOTS gives "retro_boots".
        return "retro_" + pathSuffix;
    }

    public boolean supportsUpgrade(String type) {
        // The argument goes through RetroUpgradeHelper.normalizeType before lookup, so the stored
        // names are compared against its result.
        return supportedUpgrades.contains(RetroUpgradeHelper.normalizeType(type));
    }

    public void configureHost(ModuleHostImpl host) {
        // Every piece receives ARMOR, CHESTPIECE and ENERGY, plus its own slot category.
        host.addCategories(
                ModuleCategory.ARMOR,
                ModuleCategory.CHESTPIECE,
                ModuleCategory.ENERGY,
                slotCategory
        );
        blockedTypes.forEach(host::blackListType);
    }

    /**
     * Checks suffixes in declaration order and returns the first match. For example,
     * "draconic_boots" gives BOOTS, while a path matching no suffix gives null, which callers must
     * handle.
     */
    public static RetroArmorPiece fromItemPath(String path) {
        return Arrays.stream(values())
                .filter(piece -> path.endsWith(piece.pathSuffix))
                .findFirst()
                .orElse(null);
    }
}

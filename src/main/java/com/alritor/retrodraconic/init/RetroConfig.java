/*
 * Builds three NeoForge config specs (client, common and server) in one static initializer and
 * reads them through typed getters. Each getter goes through get(), which returns the define's
 * default until that spec reports it has loaded, so early callers get a fixed answer instead of an
 * unloaded value. The four fusion energy values are public fields with no getter, so readers reach
 * the ConfigValue directly and skip that fallback.
 */
package com.alritor.retrodraconic.init;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class RetroConfig {
    public static final ModConfigSpec CLIENT_SPEC;
    public static final ModConfigSpec COMMON_SPEC;
    public static final ModConfigSpec SERVER_SPEC;

    private static final ModConfigSpec.BooleanValue SHOW_RETRO_ITEMS_AS_DRACONIC_EVOLUTION;

    private static final ModConfigSpec.BooleanValue WYVERN_STAFF_ENABLED;
    private static final ModConfigSpec.BooleanValue CLASSIC_12_MECHANICS;
    private static final ModConfigSpec.BooleanValue VIRTUAL_UPGRADE_DATA;
    public static final ModConfigSpec.LongValue DRACONIUM_FUSION_ENERGY;
    public static final ModConfigSpec.LongValue WYVERN_FUSION_ENERGY;
    public static final ModConfigSpec.LongValue DRACONIC_FUSION_ENERGY;
    public static final ModConfigSpec.LongValue CHAOTIC_FUSION_ENERGY;

    private static final ModConfigSpec.BooleanValue ISOLATE_DRACONIUM_CHEST_UTILITY_SLOTS;
    private static final ModConfigSpec.DoubleValue ENDER_DRAGON_SEQUENCE_SPEED_MULTIPLIER;

    static {
        ModConfigSpec.Builder client = new ModConfigSpec.Builder();
        // push and pop nest the keys under a section, so this one is written as
        // display.showRetroItemsAsDraconicEvolution; each section must be popped before build().
        client.push("display");
        SHOW_RETRO_ITEMS_AS_DRACONIC_EVOLUTION = client
                .comment("Show the mod's items as Draconic Evolution items (creator mod id).")
                .define("showRetroItemsAsDraconicEvolution", true);
        client.pop();
        CLIENT_SPEC = client.build();

        ModConfigSpec.Builder common = new ModConfigSpec.Builder();
        common.push("general");
        WYVERN_STAFF_ENABLED = common
                .comment("Enable the Wyvern Staff (its recipe and creative tab entry).")
                .define("wyvernStaffEnabled", true);
        CLASSIC_12_MECHANICS = common
                .comment("Use the 1.12 energy capacities, transfer rates and shield recharge.")
                .define("classic12Mechanics", false);
        VIRTUAL_UPGRADE_DATA = common
                .comment("Keep fusion upgrades as virtual module data instead of installed modules.")
                .define("virtualUpgradeData", false);
        common.pop();
        common.push("fusionEnergy");
        // The range runs from 0 to Long.MAX_VALUE, so only negative values fail the check. These
        // four have no comment(), so the TOML carries no description line for them.
        DRACONIUM_FUSION_ENERGY = common.defineInRange("draconiumFusionEnergy", 32_000L, 0L, Long.MAX_VALUE);
        WYVERN_FUSION_ENERGY = common.defineInRange("wyvernFusionEnergy", 512_000L, 0L, Long.MAX_VALUE);
        DRACONIC_FUSION_ENERGY = common.defineInRange("draconicFusionEnergy", 32_000_000L, 0L, Long.MAX_VALUE);
        CHAOTIC_FUSION_ENERGY = common.defineInRange("chaoticFusionEnergy", 256_000_000L, 0L, Long.MAX_VALUE);
        common.pop();
        COMMON_SPEC = common.build();

        ModConfigSpec.Builder server = new ModConfigSpec.Builder();
        server.push("addons");
        ISOLATE_DRACONIUM_CHEST_UTILITY_SLOTS = server
                .comment("Keep inventory sorting out of the Draconium Chest's furnace, capacitor, crafting and core slots.")
                .define("isolateDraconiumChestUtilitySlots", true);
        ENDER_DRAGON_SEQUENCE_SPEED_MULTIPLIER = server
                .comment("Speed of the ender dragon respawn and death sequences (1 is vanilla speed).")
                .defineInRange("enderDragonSequenceSpeedMultiplier", 1.0D, 1.0D, 100.0D);
        server.pop();
        SERVER_SPEC = server.build();
    }

    /**
     * Only static members, so the class is never instantiated.
     */
    private RetroConfig() {
    }

    public static boolean showRetroItemsAsDraconicEvolution() {
        return get(CLIENT_SPEC, SHOW_RETRO_ITEMS_AS_DRACONIC_EVOLUTION);
    }

    public static boolean isWyvernStaffEnabled() {
        return get(COMMON_SPEC, WYVERN_STAFF_ENABLED);
    }

    public static boolean usesClassic12Mechanics() {
        return get(COMMON_SPEC, CLASSIC_12_MECHANICS);
    }

    public static boolean usesVirtualUpgradeData() {
        return get(COMMON_SPEC, VIRTUAL_UPGRADE_DATA);
    }

    public static boolean isolateDraconiumChestUtilitySlots() {
        return get(SERVER_SPEC, ISOLATE_DRACONIUM_CHEST_UTILITY_SLOTS);
    }

    public static double enderDragonSequenceSpeedMultiplier() {
        return get(SERVER_SPEC, ENDER_DRAGON_SEQUENCE_SPEED_MULTIPLIER);
    }

    // Read before a config is loaded (capabilities, datapack conditions): the default stands until then.
    private static <T> T get(ModConfigSpec spec, ModConfigSpec.ConfigValue<T> value) {
        // For example, isWyvernStaffEnabled() called before the common file is read returns true,
        // the define's default, whatever the file says.
        return spec.isLoaded() ? value.get() : value.getDefault();
    }
}

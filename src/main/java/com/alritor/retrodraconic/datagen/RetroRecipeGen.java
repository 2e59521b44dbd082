/*
 * Writes recipe JSON files straight into the project's source resource folders, as a standalone
 * program run through main. generateAllRecipes finds the project root, creates the upgrade recipe
 * folder and deletes stale files from it, then writes fixed fusion recipes for armor and staffs.
 * After that it loops over every target item, upgrade name and level, filters out unsupported
 * pairs, and writes one upgrade recipe per surviving combination. All JSON is built by string
 * formatting and every file goes through writeIfChanged, so repeated runs only touch files whose
 * text differs; most I/O failures are caught and ignored.
 */
package com.alritor.retrodraconic.datagen;

import com.alritor.retrodraconic.util.RetroUpgradeHelper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

/**
 * Holds only static tables and helpers; nothing is kept between runs except the files on disk.
 */
public class RetroRecipeGen {
    /**
     * The same id fills both the result and the catalyst of an upgrade recipe, so the item is
     * upgraded into itself at a higher level.
     */
    private record RecipeTarget(String namespace, String path) {
        String id() {
            return namespace + ":" + path;
        }
    }

    /**
     * Both wrappers hand straight off to RetroUpgradeHelper; the loop clamps the max against the
     * item's own tier cap.
     */
    private static int getMinLevel(String type) {
        return RetroUpgradeHelper.getMinLevel(type);
    }
    private static int getMaxLevel(String type) {
        return RetroUpgradeHelper.getMaxLevel(type);
    }

    /**
     * Index is level minus one: level 1 maps to draconium, level 5 to awakened_chaotic, so any
     * level outside 1..5 would index out of range.
     */
    private static final String[] TIERS = {"draconium", "wyvern", "draconic", "chaotic", "awakened_chaotic"};
    /**
     * Energy per upgrade level, indexed like TIERS: a level 3 recipe costs 32_000_000.
     */
    private static final long[] UPGRADE_ENERGY_COSTS = {32_000L, 512_000L, 32_000_000L, 256_000_000L, 1_024_000_000L};

    private static final String WYVERN_STAFF_ID = "retrodraconic:wyvern_staff";
    /**
     * Ends in a trailing comma because it is spliced in just before the "type" key; non-staff
     * recipes put an empty string there instead.
     */
    private static final String WYVERN_STAFF_CONDITION = """
          "neoforge:conditions": [
            { "type": "retrodraconic:wyvern_staff_enabled" }
          ],
        """;

    /**
     * One row per level, indexed like TIERS; each row holds seven items that are added after the
     * module item, giving eight ingredients per upgrade recipe.
     */
    private static final String[][] UPGRADE_EXTRA_INGREDIENTS = {
        {"minecraft:golden_apple", "minecraft:golden_apple", "minecraft:diamond", "minecraft:diamond", "minecraft:ender_eye", "minecraft:ender_eye", "draconicevolution:draconium_core"},
        {"minecraft:nether_star", "minecraft:nether_star", "draconicevolution:draconium_core", "draconicevolution:draconium_core", "minecraft:emerald", "minecraft:emerald", "draconicevolution:wyvern_core"},
        {"minecraft:nether_star", "minecraft:nether_star", "draconicevolution:wyvern_core", "draconicevolution:wyvern_core", "minecraft:emerald_block", "minecraft:emerald_block", "draconicevolution:awakened_core"},
        {"draconicevolution:wyvern_core", "draconicevolution:wyvern_core", "draconicevolution:awakened_core", "draconicevolution:awakened_core", "minecraft:dragon_egg", "minecraft:dragon_egg", "draconicevolution:chaotic_core"},
        {"retrodraconic:awakened_chaos_core", "retrodraconic:awakened_chaos_core", "retrodraconic:awakened_chaos_ingot", "retrodraconic:awakened_chaos_ingot", "retrodraconic:awakened_chaos_energy_core", "retrodraconic:awakened_chaos_block", "retrodraconic:chaos_dragon_heart"},
    };

    /**
     * Each tier's array is shared by all four armor pieces of that tier in generateArmorRecipes.
     */
    private static final FusionIngredient[] WYVERN_ARMOR_INGREDIENTS = {
        item("draconicevolution:draconium_core"),
        tag("c:ingots/draconium"),
        tag("c:ingots/draconium"),
        item("draconicevolution:basic_relay_crystal"),
        item("draconicevolution:basic_relay_crystal"),
        item("draconicevolution:wyvern_core"),
        item("draconicevolution:wyvern_core"),
        item("draconicevolution:wyvern_energy_core")
    };

    private static final FusionIngredient[] DRACONIC_ARMOR_INGREDIENTS = {
        tag("c:ingots/netherite"),
        item("draconicevolution:wyvern_core"),
        tag("c:ingots/netherite"),
        tag("c:ingots/draconium_awakened"),
        item("draconicevolution:awakened_core"),
        tag("c:ingots/draconium_awakened"),
        tag("c:ingots/netherite"),
        item("draconicevolution:draconic_energy_core")
    };

    private static final FusionIngredient[] CHAOTIC_ARMOR_INGREDIENTS = {
        tag("c:ingots/draconium_awakened"),
        item("draconicevolution:chaotic_core"),
        tag("c:ingots/draconium_awakened"),
        tag("c:ingots/draconium_awakened"),
        item("draconicevolution:chaotic_core"),
        tag("c:ingots/draconium_awakened"),
        tag("c:ingots/draconium_awakened"),
        item("draconicevolution:chaotic_energy_core")
    };

    /**
     * Matched against the whole file name, e.g. "draconic_chestpiece_jump_2.json" matches but
     * "draconic_chestpiece_jump_2.json.bak" does not.
     */
    private static final Pattern OBSOLETE_ARMOR_RECIPE = Pattern.compile(
        "(wyvern|draconic|chaotic)_chestpiece_(auto_feed|hill_step|jump|night_vision)_\\d+\\.json");

    public static void generateAllRecipes() {
        // Targets without an explicit namespace default to draconicevolution via target(path).
        RecipeTarget[] targets = {
            target("wyvern_pickaxe"), target("draconic_pickaxe"), target("chaotic_pickaxe"),
            target("wyvern_sword"),   target("draconic_sword"),   target("chaotic_sword"),
            target("wyvern_shovel"),  target("draconic_shovel"),  target("chaotic_shovel"),
            target("wyvern_axe"),     target("draconic_axe"),     target("chaotic_axe"),
            target("wyvern_hoe"),     target("draconic_hoe"),     target("chaotic_hoe"),
            target("wyvern_bow"),     target("draconic_bow"),     target("chaotic_bow"),
            target("retrodraconic", "wyvern_staff"), target("draconic_staff"), target("chaotic_staff"),
            target("retrodraconic", "wyvern_helmet"), target("wyvern_chestpiece"), target("retrodraconic", "wyvern_leggings"), target("retrodraconic", "wyvern_boots"),
            target("retrodraconic", "draconic_helmet"), target("draconic_chestpiece"), target("retrodraconic", "draconic_leggings"), target("retrodraconic", "draconic_boots"),
            target("retrodraconic", "chaotic_helmet"), target("chaotic_chestpiece"), target("retrodraconic", "chaotic_leggings"), target("retrodraconic", "chaotic_boots"),
            target("retrodraconic", "awakened_chaotic_pickaxe"), target("retrodraconic", "awakened_chaotic_sword"), target("retrodraconic", "awakened_chaotic_shovel"),
            target("retrodraconic", "awakened_chaotic_axe"), target("retrodraconic", "awakened_chaotic_hoe"), target("retrodraconic", "awakened_chaotic_bow"),
            target("retrodraconic", "awakened_chaotic_staff"), target("retrodraconic", "awakened_chaotic_helmet"), target("retrodraconic", "awakened_chaotic_chestpiece"),
            target("retrodraconic", "awakened_chaotic_leggings"), target("retrodraconic", "awakened_chaotic_boots"),
            target("wyvern_capacitor"), target("draconic_capacitor"), target("chaotic_capacitor")
        };

        // Every upgrade is tried against every target; the filters in the loop decide which pairs
        // produce files.
        String[] upgrades = {
            "energy", "energy_link", "speed", "damage", "aoe", "mining_stability", "mining_depth",
            "tree_harvest", "junk_filter", "ender_collection", "jump", "shield_capacity", "large_shield_capacity", "shield_recovery", "flight", "undying", "auto_feed", "night_vision", "hill_step", "aqua_adapt",
            "proj_velocity", "proj_accuracy", "proj_grav_comp", "proj_penetration",
            "proj_damage", "proj_explosive", "auto_fire", "proj_anti_immune"
        };

        // Resolved from the working directory, so the tool must be run from the project root or
        // from runs/client.
        java.nio.file.Path projectRoot = Paths.get(System.getProperty("user.dir"));
        // Backslashes are normalised so the check works on Windows paths too;
        // ".../project/runs/client" climbs two levels to ".../project".
        if (projectRoot.toString().replace("\\", "/").contains("runs/client")) {
            projectRoot = projectRoot.getParent().getParent();
        }
        
        // Output goes into the source tree, not the build output, so generated files are committed
        // alongside hand-written resources.
        java.nio.file.Path dir = projectRoot.resolve("src/main/resources/data/retrodraconic/recipe");

        // Stale files are deleted before anything is written; if either the folder creation or the
        // cleanup throws, the whole run stops and no recipes are generated.
        try { 
            Files.createDirectories(dir); 
            removeObsoleteRecipes(dir);
        } 
        catch (IOException e) { 
            return; 
        }
        generateArmorRecipes(projectRoot);
        generateWyvernStaffRecipe(projectRoot);
        generateDraconicStaffUpgradeRecipe(projectRoot);
        
        for (RecipeTarget target : targets) {
            String tool = target.path();
            // Matching is by substring, so "awakened_chaotic_helmet" counts as armor just like
            // "wyvern_helmet".
            boolean isArmor = tool.contains("helmet") || tool.contains("chestpiece") || tool.contains("leggings") || tool.contains("boots");
            boolean isBow = tool.contains("bow");
            boolean isWeapon = tool.contains("sword") || tool.contains("staff");
            // "axe" also matches "pickaxe", and staffs count as both weapon and tool, so staffs
            // pass both the damage and the tool-only filters.
            boolean isTool = tool.contains("pickaxe") || tool.contains("shovel") || tool.contains("axe") || tool.contains("hoe") || tool.contains("staff");
            boolean isCapacitor = tool.contains("capacitor");
            
            // The awakened_chaotic check must come first because the fallback 4 would otherwise
            // catch it; chaotic items and chaotic_capacitor fall through to 4.
            int maxToolLevel = tool.contains("awakened_chaotic") ? 5 : (tool.contains("wyvern") ? 2 : (tool.contains("draconic") ? 3 : 4));

            for (String upg : upgrades) {
                // For armor this slot-specific allow list runs first, so the speed check below
                // only ever sees leggings among armor pieces.
                if (!isUpgradeSupported(tool, upg)) continue;
                if (upg.equals("speed") && !(isTool || isBow || isWeapon || (isArmor && upg.equals("speed")))) continue; // Speed on Armor is legs only
                if ((upg.equals("mining_stability") || upg.equals("junk_filter") || upg.equals("mining_depth")) && !(isTool || isBow)) continue;
                if (upg.equals("aoe") && !(isTool || tool.contains("sword"))) continue;
                if (upg.equals("damage") && !isWeapon) continue;
                if (upg.equals("ender_collection") && !(isTool || isWeapon)) continue;
                // Excludes pickaxes even though they contain "axe"; e.g. "chaotic_axe" and
                // "wyvern_staff" pass, "chaotic_pickaxe" does not.
                if (upg.equals("tree_harvest") && !((tool.contains("axe") && !tool.contains("pickaxe")) || tool.contains("staff"))) continue;
                // Armor-only upgrades; a tool or bow holding any of these names is skipped.
                if ((upg.startsWith("shield_") || upg.equals("large_shield_capacity") || upg.equals("flight") || upg.equals("undying") || upg.equals("jump") || upg.equals("auto_feed") || upg.equals("hill_step") || upg.equals("aqua_adapt") || upg.equals("night_vision")) && !isArmor) continue;
                if ((upg.startsWith("proj_") || upg.equals("auto_fire")) && !isBow) continue;
                // Capacitors are limited to the two energy upgrades regardless of what earlier
                // filters allowed.
                if (isCapacitor && !(upg.equals("energy") || upg.equals("energy_link"))) continue;

                int minLvl = getMinLevel(upg);
                // If the helper's min exceeds this cap the level loop runs zero times; e.g. a
                // wyvern item is capped at 2 even when the upgrade goes to 5.
                int maxLvl = Math.min(maxToolLevel, getMaxLevel(upg));

                for (int lvl = minLvl; lvl <= maxLvl; lvl++) {
                    String modTier = TIERS[lvl - 1];
                    // Only mining_depth and proj_explosive use retrodraconic modules below level
                    // 5; every level 5 module is retrodraconic.
                    String moduleNamespace = isRetroModuleUpgrade(upg) ? "retrodraconic" : "draconicevolution";
                    String moduleId = "item_" + modTier + "_" + upg;
                    // Example: speed at level 3 gives "draconicevolution:item_draconic_speed"; at
                    // level 5 it gives "retrodraconic:item_awakened_chaotic_speed".
                    String moduleIngredient = (lvl == 5) ? "retrodraconic:" + moduleId : moduleNamespace + ":" + moduleId;
                    
                    StringBuilder ingredientsList = new StringBuilder();
                    // The module item comes first and is consumed like the extras; each extra is
                    // prefixed with a comma so the list has no trailing comma.
                    ingredientsList.append(String.format("        { \"ingredient\": { \"item\": \"%s\" }, \"consume\": true }", moduleIngredient));
                    for (String extraItem : UPGRADE_EXTRA_INGREDIENTS[lvl - 1]) {
                        ingredientsList.append(String.format(",\n        { \"ingredient\": { \"item\": \"%s\" }, \"consume\": true }", extraItem));
                    }

                    // Only the retrodraconic wyvern staff's upgrade recipes carry the enable
                    // condition; for every other target an empty line is written in its place.
                    String condition = target.id().equals(WYVERN_STAFF_ID) ? WYVERN_STAFF_CONDITION : "";
                    // techLevel falls back to "chaotic" at level 5 because TIERS[4] is
                    // awakened_chaotic, which is not one of the tech levels these recipes use.
                    String json = String.format("{\n%s\n  \"type\": \"retrodraconic:retro_upgrade\",\n  \"result\": {\n    \"id\": \"%s\",\n    \"count\": 1\n  },\n  \"catalyst\": {\n    \"item\": \"%s\"\n  },\n  \"totalEnergy\": %d,\n  \"techLevel\": \"%s\",\n  \"ingredients\": [\n%s\n  ],\n  \"upgradeType\": \"%s\",\n  \"targetLevel\": %d\n}\n",
                        condition, target.id(), target.id(), UPGRADE_ENERGY_COSTS[lvl - 1], (lvl == 5) ? "chaotic" : modTier, ingredientsList.toString(), upg, lvl);
                    
                    // Namespace is not part of the name, e.g. "draconic_pickaxe_speed_3.json"; two
                    // targets with the same path but different namespaces would write to the same
                    // file.
                    String fileName = tool + "_" + upg + "_" + lvl + ".json";
                    try { 
                        // Helmets, leggings and boots of every tier go into the armor_upgrades
                        // subfolder, which the top-level cleanup never scans; chestpieces stay in
                        // the main folder.
                        java.nio.file.Path recipeDir = isRetroArmorPiece(tool) ? dir.resolve("armor_upgrades") : dir;
                        Files.createDirectories(recipeDir);
                        writeIfChanged(recipeDir.resolve(fileName), json); 
                    } catch (IOException e) { /* ignore */ }
                }
            }
        }
    }

    /**
     * Fusion recipe that builds the retrodraconic wyvern staff from wyvern tools, draconium ingots
     * and a wyvern energy core around a wyvern_core catalyst, gated by the same enable condition
     * as its upgrades.
     */
    private static void generateWyvernStaffRecipe(java.nio.file.Path projectRoot) {
        java.nio.file.Path dir = projectRoot.resolve("src/main/resources/data/retrodraconic/recipe/tools");
        FusionIngredient[] ingredients = {
            tag("c:ingots/draconium"),
            item("draconicevolution:wyvern_pickaxe"),
            tag("c:ingots/draconium"),
            tag("c:ingots/draconium"),
            item("draconicevolution:wyvern_sword"),
            item("draconicevolution:wyvern_shovel"),
            tag("c:ingots/draconium"),
            item("draconicevolution:wyvern_energy_core"),
            tag("c:ingots/draconium"),
            tag("c:ingots/draconium")
        };
        String json = String.format("{\n%s\n  \"type\": \"draconicevolution:fusion_crafting\",\n  \"result\": {\n    \"id\": \"%s\",\n    \"count\": 1\n  },\n  \"catalyst\": {\n    \"item\": \"draconicevolution:wyvern_core\"\n  },\n  \"totalEnergy\": 64000000,\n  \"techLevel\": \"wyvern\",\n  \"ingredients\": [\n%s\n  ]\n}\n",
            WYVERN_STAFF_CONDITION, WYVERN_STAFF_ID, formatFusionIngredients(ingredients));

        // A failed write is swallowed, leaving any previous file in place.
        try {
            Files.createDirectories(dir);
            writeIfChanged(dir.resolve("wyvern_staff.json"), json);
        } catch (IOException e) {
        }
    }

    /**
     * Uses the wyvern staff as catalyst to produce the draconicevolution draconic staff; it
     * carries the wyvern staff condition because the recipe cannot work without that item.
     */
    private static void generateDraconicStaffUpgradeRecipe(java.nio.file.Path projectRoot) {
        java.nio.file.Path dir = projectRoot.resolve("src/main/resources/data/retrodraconic/recipe/tools");
        FusionIngredient[] ingredients = {
            tag("c:ingots/draconium_awakened"),
            item("draconicevolution:awakened_core"),
            tag("c:ingots/draconium_awakened"),
            item("draconicevolution:draconic_energy_core"),
            item("draconicevolution:wyvern_core"),
            item("draconicevolution:wyvern_core"),
            item("draconicevolution:awakened_core"),
            item("draconicevolution:draconic_energy_core")
        };
        String json = String.format("{\n%s\n  \"type\": \"draconicevolution:fusion_crafting\",\n  \"result\": {\n    \"id\": \"draconicevolution:draconic_staff\",\n    \"count\": 1\n  },\n  \"catalyst\": {\n    \"item\": \"%s\"\n  },\n  \"totalEnergy\": 256000000,\n  \"techLevel\": \"draconic\",\n  \"ingredients\": [\n%s\n  ]\n}\n",
            WYVERN_STAFF_CONDITION, WYVERN_STAFF_ID, formatFusionIngredients(ingredients));

        try {
            Files.createDirectories(dir);
            writeIfChanged(dir.resolve("draconic_staff_from_wyvern_staff.json"), json);
        } catch (IOException e) {
        }
    }

    /**
     * Entry point for running the generator outside the game; it takes no arguments.
     */
    public static void main(String[] args) {
        generateAllRecipes();
    }

    /**
     * Items from the parent mod need no namespace; retro-owned items must use the two-argument
     * form.
     */
    private static RecipeTarget target(String path) {
        return target("draconicevolution", path);
    }

    private static RecipeTarget target(String namespace, String path) {
        return new RecipeTarget(namespace, path);
    }

    /**
     * Per-slot allow list for armor; any non-armor path returns true and leaves all filtering to
     * the checks in generateAllRecipes.
     */
    private static boolean isUpgradeSupported(String itemPath, String upgrade) {
        if (itemPath.contains("helmet")) {
            return upgrade.equals("energy") || upgrade.equals("shield_capacity") || upgrade.equals("shield_recovery") || upgrade.equals("auto_feed") || upgrade.equals("night_vision");
        }
        if (itemPath.contains("chestpiece")) {
            return upgrade.equals("energy") || upgrade.equals("energy_link") || upgrade.equals("shield_capacity") || upgrade.equals("large_shield_capacity") || upgrade.equals("shield_recovery") || upgrade.equals("flight") || upgrade.equals("undying") || upgrade.equals("aqua_adapt");
        }
        if (itemPath.contains("leggings")) {
            return upgrade.equals("energy") || upgrade.equals("shield_capacity") || upgrade.equals("shield_recovery") || upgrade.equals("speed");
        }
        if (itemPath.contains("boots")) {
            return upgrade.equals("energy") || upgrade.equals("shield_capacity") || upgrade.equals("shield_recovery") || upgrade.equals("jump") || upgrade.equals("hill_step");
        }
        return true;
    }

    /**
     * Chestpieces are left out, so their upgrade recipes stay in the main recipe folder rather
     * than armor_upgrades.
     */
    private static boolean isRetroArmorPiece(String itemPath) {
        return itemPath.contains("helmet") || itemPath.contains("leggings") || itemPath.contains("boots");
    }

    /**
     * These two upgrades use modules from this mod at every level instead of the parent mod's
     * modules.
     */
    private static boolean isRetroModuleUpgrade(String upgrade) {
        return upgrade.equals("mining_depth") || upgrade.equals("proj_explosive");
    }

    /**
     * Writes the twelve armor fusion recipes; each tier uses the previous tier's piece of the same
     * slot as catalyst, starting from vanilla diamond armor at wyvern.
     */
    private static void generateArmorRecipes(java.nio.file.Path projectRoot) {
        // Retro-owned armor (helmet, leggings, boots) → retrodraconic namespace
        // DE-owned armor (chestpiece) → draconicevolution namespace
        java.nio.file.Path retroArmorDir = projectRoot.resolve("src/main/resources/data/retrodraconic/recipe/armor");
        java.nio.file.Path draconicToolsDir = projectRoot.resolve("src/main/resources/data/draconicevolution/recipe/tools");

        // A single I/O failure stops all remaining armor recipes in this block, since the catch
        // covers every write.
        try {
            Files.createDirectories(retroArmorDir);
            Files.createDirectories(draconicToolsDir);

            // Wyvern tier
            writeArmorRecipe(retroArmorDir.resolve("wyvern_helmet.json"),
                "wyvern", 8_000_000L,
                "minecraft:diamond_helmet", "retrodraconic:wyvern_helmet",
                WYVERN_ARMOR_INGREDIENTS);

            // Energy steps 8_000_000, 32_000_000, 128_000_000 from wyvern through chaotic, shared
            // by all four slots of a tier.
            writeArmorRecipe(draconicToolsDir.resolve("wyvern_chestpiece.json"),
                "wyvern", 8_000_000L,
                "minecraft:diamond_chestplate", "draconicevolution:wyvern_chestpiece",
                WYVERN_ARMOR_INGREDIENTS);

            writeArmorRecipe(retroArmorDir.resolve("wyvern_leggings.json"),
                "wyvern", 8_000_000L,
                "minecraft:diamond_leggings", "retrodraconic:wyvern_leggings",
                WYVERN_ARMOR_INGREDIENTS);

            writeArmorRecipe(retroArmorDir.resolve("wyvern_boots.json"),
                "wyvern", 8_000_000L,
                "minecraft:diamond_boots", "retrodraconic:wyvern_boots",
                WYVERN_ARMOR_INGREDIENTS);

            // Draconic tier
            writeArmorRecipe(retroArmorDir.resolve("draconic_helmet.json"),
                "draconic", 32_000_000L,
                "retrodraconic:wyvern_helmet", "retrodraconic:draconic_helmet",
                DRACONIC_ARMOR_INGREDIENTS);

            writeArmorRecipe(draconicToolsDir.resolve("draconic_chestpiece.json"),
                "draconic", 32_000_000L,
                "draconicevolution:wyvern_chestpiece", "draconicevolution:draconic_chestpiece",
                DRACONIC_ARMOR_INGREDIENTS);

            writeArmorRecipe(retroArmorDir.resolve("draconic_leggings.json"),
                "draconic", 32_000_000L,
                "retrodraconic:wyvern_leggings", "retrodraconic:draconic_leggings",
                DRACONIC_ARMOR_INGREDIENTS);

            writeArmorRecipe(retroArmorDir.resolve("draconic_boots.json"),
                "draconic", 32_000_000L,
                "retrodraconic:wyvern_boots", "retrodraconic:draconic_boots",
                DRACONIC_ARMOR_INGREDIENTS);

            // Chaotic tier
            writeArmorRecipe(retroArmorDir.resolve("chaotic_helmet.json"),
                "chaotic", 128_000_000L,
                "retrodraconic:draconic_helmet", "retrodraconic:chaotic_helmet",
                CHAOTIC_ARMOR_INGREDIENTS);

            writeArmorRecipe(draconicToolsDir.resolve("chaotic_chestpiece.json"),
                "chaotic", 128_000_000L,
                "draconicevolution:draconic_chestpiece", "draconicevolution:chaotic_chestpiece",
                CHAOTIC_ARMOR_INGREDIENTS);

            writeArmorRecipe(retroArmorDir.resolve("chaotic_leggings.json"),
                "chaotic", 128_000_000L,
                "retrodraconic:draconic_leggings", "retrodraconic:chaotic_leggings",
                CHAOTIC_ARMOR_INGREDIENTS);

            writeArmorRecipe(retroArmorDir.resolve("chaotic_boots.json"),
                "chaotic", 128_000_000L,
                "retrodraconic:draconic_boots", "retrodraconic:chaotic_boots",
                CHAOTIC_ARMOR_INGREDIENTS);
        } catch (IOException e) {
        }
    }

    /**
     * Unlike the staff recipes, armor recipes get no condition block, so the JSON starts directly
     * with "type".
     */
    private static void writeArmorRecipe(java.nio.file.Path path, String techLevel, long totalEnergy, String catalyst, String result, FusionIngredient[] ingredients) throws IOException {
        String json = String.format("{\n  \"type\": \"draconicevolution:fusion_crafting\",\n  \"result\": {\n    \"id\": \"%s\",\n    \"count\": 1\n  },\n  \"catalyst\": {\n    \"item\": \"%s\"\n  },\n  \"totalEnergy\": %d,\n  \"techLevel\": \"%s\",\n  \"ingredients\": [\n%s\n  ]\n}\n",
            result, catalyst, totalEnergy, techLevel, formatFusionIngredients(ingredients));
        writeIfChanged(path, json);
    }

    /**
     * key is "item" or "tag", chosen by the item and tag factories; value is the id or tag name
     * written unchanged.
     */
    private record FusionIngredient(String key, String value) {
        String toJson(String indent) {
            // With indent "    " this yields a consumed ingredient object, e.g. {"consume": true,
            // "ingredient": {"tag": "c:ingots/draconium"}} spread over lines, with the indent
            // applied to each line.
            return String.format("%s{\n%s  \"consume\": true,\n%s  \"ingredient\": {\n%s    \"%s\": \"%s\"\n%s  }\n%s}",
                indent, indent, indent, indent, key, value, indent, indent);
        }
    }

    private static FusionIngredient item(String item) {
        return new FusionIngredient("item", item);
    }

    private static FusionIngredient tag(String tag) {
        return new FusionIngredient("tag", tag);
    }

    /**
     * Entries are joined with ",\n" and no trailing comma; an empty array yields an empty string,
     * giving an empty ingredients list.
     */
    private static String formatFusionIngredients(FusionIngredient[] ingredients) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ingredients.length; i++) {
            if (i > 0) builder.append(",\n");
            builder.append(ingredients[i].toJson("    "));
        }
        return builder.toString();
    }

    /**
     * Files.list is not recursive, so only files directly in the recipe folder are checked;
     * subfolders such as armor_upgrades are never cleaned.
     */
    private static void removeObsoleteRecipes(java.nio.file.Path dir) throws IOException {
        // try-with-resources closes the directory stream even if a filter or delete throws.
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(dir)) {
            files
                .filter(path -> {
                    String name = path.getFileName().toString();
                    // Removes chestpiece recipes for upgrades the chestpiece no longer allows, all
                    // wyvern mining_depth files, mining_depth levels 1 and 2 for any item, and
                    // pickaxe tree_harvest files.
                    return OBSOLETE_ARMOR_RECIPE.matcher(name).matches()
                        || (name.startsWith("wyvern_") && name.contains("_mining_depth_"))
                        || name.matches(".*_mining_depth_[12]\\.json")
                        || name.contains("pickaxe_tree_harvest_");
                })
                .forEach(path -> {
                    // A failed delete is ignored so the remaining stale files are still processed.
                    try {
                        Files.deleteIfExists(path);
                    } catch (IOException e) {
                    }
                });
        }
    }

    /**
     * Reads the whole existing file and skips the write when it matches exactly, leaving unchanged
     * files and their timestamps untouched; otherwise the file is created or overwritten.
     */
    private static void writeIfChanged(java.nio.file.Path path, String content) throws IOException {
        if (Files.exists(path) && Files.readString(path).equals(content)) return;
        Files.writeString(path, content);
    }
}

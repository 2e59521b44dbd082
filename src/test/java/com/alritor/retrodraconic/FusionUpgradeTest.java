/*
 * Tests the mod's fusion-crafting upgrade recipes and the tier-up recipes. Recipes are read from
 * generated JSON under `data/retrodraconic/recipe`, and `decode` turns them into
 * `RetroUpgradeRecipe`s through the serializer registered for their `type`. `inv` builds a fusion
 * inventory whose injectors hold that JSON's ingredients. `upgrade` chains the steps: check
 * `canStartCraft`, then `assemble`. Results are then checked for stored upgrade levels, installed
 * DE modules, module data and energy. Several tests rerun assembly inside `Configs.with` to
 * compare the behaviour with a common config flag switched on.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.ModBlocks;
import com.alritor.retrodraconic.init.ModItems;
import com.alritor.retrodraconic.recipe.RetroUpgradeRecipe;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;
import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.crafting.FusionRecipe;
import com.brandon3055.draconicevolution.api.crafting.IFusionInjector;
import com.brandon3055.draconicevolution.api.crafting.IFusionInventory;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.blocks.tileentity.TileCraftingInjector;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.init.DEModules;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import host.ModLoader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

// Fusion upgrades through DE's fusion recipe stand-ins.
class FusionUpgradeTest {
    /**
     * The record component names match the `IFusionInventory` method names, so the generated
     * accessors implement the interface.
     */
    record Inv(ItemStack getCatalystStack, List<IFusionInjector> getInjectors) implements IFusionInventory { }

    /**
     * A level built from an empty registry access; it is passed only to `canStartCraft`.
     */
    static final Level LEVEL = new Level(false, RegistryAccess.EMPTY);

    // A generated recipe JSON decodes through the registered serializer and raises the upgrade level,
    // installing the DE module (or, with virtualUpgradeData on, folding it in as module data).
    @Test
    void upgradeRecipeFromJsonRaisesLevel() throws Throwable {
        ModLoader.start();
        JsonObject json = json("chaotic_pickaxe_aoe_4.json");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        // The JSON is decoded twice: once only to reach the serializer, and once as the value to
        // encode.
        RetroUpgradeRecipe.Serializer serializer = (RetroUpgradeRecipe.Serializer) decode(json).getSerializer();
        serializer.streamCodec().encode(buf, decode(json));
        // The recipe under test is the copy that went through the stream codec, so the network
        // encoding must keep every field the craft needs.
        RetroUpgradeRecipe recipe = serializer.streamCodec().decode(buf);
        Inv inv = inv(new ItemStack(DEContent.PICKAXE_CHAOTIC.get()), DEContent.CHAOTIC_CRAFTING_INJECTOR.get(), json);
        List<String> status = new ArrayList<>();
        // Status messages are collected so that a failed assertion prints them.
        assertTrue(recipe.canStartCraft(inv, LEVEL, c -> status.add(c.getString())), status::toString);
        ItemStack out = recipe.assemble(inv, RegistryAccess.EMPTY);
        assertEquals(4, RetroUpgradeHelper.getUpgradeLevel(out, "aoe"));
        // The chaotic pickaxe at AOE level 4 must end up with exactly one module, the chaotic AOE
        // module.
        assertEquals(List.of(DEModules.CHAOTIC_AOE.get()), DECapabilities.getHost(out).getModuleEntities().stream().map(e -> e.getModule()).toList());
        Configs.with("common", "virtualUpgradeData", true, () -> {
            ModuleHost host = DECapabilities.getHost(recipe.assemble(inv, RegistryAccess.EMPTY));
            // With virtual data on, no module entity is installed, yet the AOE module data still
            // reads 4.
            assertEquals(List.of(), host.getModuleEntities());
            assertEquals(4, host.getModuleData(ModuleTypes.AOE).aoe());
        });
    }

    // Upgrades that share one DE module type (shield capacity, shield recovery) keep each other's modules,
    // through the recipes and through a tier-up.
    @Test
    void sharedTypeUpgradesKeepEachOthersModules() throws Exception {
        ModLoader.start();
        ItemStack chest = new ItemStack(DEContent.CHESTPIECE_DRACONIC.get());
        // Each recipe's output becomes the catalyst of the next recipe, so the second upgrade must
        // keep the modules installed by the first.
        for (String path : List.of("draconic_chestpiece_shield_capacity_2.json", "draconic_chestpiece_shield_recovery_2.json")) {
            chest = upgrade(chest, path);
        }
        // Level 2 of each shield upgrade leaves 8 Draconic shield capacity modules and 4 Draconic
        // shield recovery modules.
        assertEquals(List.of(8, 4), shieldModules(chest, "draconic"));
        // A tier-up with zero energy cost and no injector ingredients, from the Draconic
        // chestpiece to the Chaotic one.
        FusionRecipe tierUp = new FusionRecipe(new ItemStack(DEContent.CHESTPIECE_CHAOTIC.get()), Ingredient.of(DEContent.CHESTPIECE_DRACONIC.get()), 0, TechLevel.CHAOTIC, List.of());
        ItemStack out = tierUp.assemble(new Inv(chest, List.of()), RegistryAccess.EMPTY);
        assertEquals(2, RetroUpgradeHelper.getUpgradeLevel(out, "shield_capacity"));
        assertEquals(2, RetroUpgradeHelper.getUpgradeLevel(out, "shield_recovery"));
        // After the tier-up, both levels are kept and the modules are Chaotic ones: 8 capacity and
        // 5 recovery.
        assertEquals(List.of(8, 5), shieldModules(out, "chaotic"));
    }

    /**
     * Returns [capacity count, recovery count] for the given tier prefix by matching the registry
     * path of every installed module. Modules of other kinds or tiers are counted in neither.
     */
    static List<Integer> shieldModules(ItemStack stack, String tier) {
        List<String> ids = DECapabilities.getHost(stack).getModuleEntities().stream().map(e -> DEModules.REGISTRY.getKey(e.getModule()).getPath()).toList();
        return List.of(tier + "_shield_capacity", tier + "_shield_recovery").stream().map(id -> (int) ids.stream().filter(id::equals).count()).toList();
    }

    // An energy upgrade through its recipe installs DE's energy modules on a DE tool, raising its capacity; with
    // virtual data on, a capacitor (host "capacitor") gets half its 1.12 base per level instead.
    @Test
    void energyUpgradeRaisesCapacity() throws Throwable {
        ModLoader.start();
        ItemStack pick = upgrade(new ItemStack(DEContent.PICKAXE_CHAOTIC.get()), "chaotic_pickaxe_energy_1.json");
        // Energy level 1 on the Chaotic pickaxe installs four Chaotic energy modules.
        assertEquals(Collections.nCopies(4, DEModules.CHAOTIC_ENERGY.get()), DECapabilities.getHost(pick).getModuleEntities().stream().map(e -> e.getModule()).toList());
        // The expected capacity is 64,000,000 plus 64,000,000 for each of the four modules:
        // 320,000,000 in all.
        assertEquals(64_000_000L + 4 * 64_000_000L, pick.getCapability(CapabilityOP.ITEM).getMaxOPStored());
        Configs.with("common", "virtualUpgradeData", true, () -> {
            ItemStack capacitor = upgrade(new ItemStack(DEContent.CAPACITOR_WYVERN.get()), "wyvern_capacitor_energy_1.json");
            // The expected capacity is 4,000,000 plus 64,000,000 / 2 = 36,000,000.
            assertEquals(4_000_000L + 64_000_000L / 2, capacitor.getCapability(CapabilityOP.ITEM).getMaxOPStored());
        });
    }

    // Each refusal of canStartCraft reports its status.
    @Test
    void upgradeRecipeRefusalsReportTheirStatus() throws Exception {
        ModLoader.start();
        // Each case builds a recipe that targets one upgrade type and level, and compares the
        // short name of the last status message.
        assertEquals("invalid_damage", refusal(new ItemStack(DEContent.PICKAXE_CHAOTIC.get()), "damage", 1));
        assertEquals("invalid_bow_upgrade", refusal(new ItemStack(DEContent.BOW_CHAOTIC.get()), "aoe", 1));
        assertEquals("invalid_armor_upgrade", refusal(new ItemStack(ModItems.WYVERN_HELMET.get()), "flight", 2));
        // Level 3 is requested on a Wyvern pickaxe that has no AOE level stored.
        assertEquals("requires_step", refusal(new ItemStack(DEContent.PICKAXE_WYVERN.get()), "aoe", 3));
        ItemStack upgraded = new ItemStack(DEContent.PICKAXE_WYVERN.get());
        // The level is stored and the backend is applied, so the stack already holds level 2 when
        // level 2 is requested again.
        RetroUpgradeHelper.setUpgradeLevel(upgraded, "aoe", 2);
        RetroUpgradeHelper.applyUpgradeBackend(upgraded, null, "aoe");
        assertEquals("limit_reached", refusal(upgraded, "aoe", 2));
    }

    // The generated Wyvern Staff recipe loads as RetroConfig.isWyvernStaffEnabled() says; tree harvest recipes
    // are made for axes, not for pickaxes.
    @Test
    void wyvernStaffConditionFollowsConfig() throws Throwable {
        ModLoader.start();
        // Only the presence of the resource files is checked; no recipe is decoded from them.
        assertNotNull(FusionUpgradeTest.class.getResource("/data/retrodraconic/recipe/chaotic_axe_tree_harvest_2.json"));
        assertNull(FusionUpgradeTest.class.getResource("/data/retrodraconic/recipe/chaotic_pickaxe_tree_harvest_2.json"));
        // Takes the first entry of the recipe's `neoforge:conditions` array.
        JsonObject entry = json("tools/wyvern_staff.json").getAsJsonArray("neoforge:conditions").get(0).getAsJsonObject();
        // The condition codec is looked up by the entry's `type` id in NeoForge's condition codec
        // registry.
        MapCodec<? extends ICondition> codec = Registry.byKey(NeoForgeRegistries.Keys.CONDITION_CODECS).get(ResourceLocation.parse(entry.get("type").getAsString()));
        ICondition condition = codec.codec().parse(JsonOps.INSTANCE, entry).getOrThrow();
        // The same parsed condition is tested under both config values, so it must read the config
        // each time it is tested rather than when it was decoded.
        for (boolean enabled : new boolean[] {false, true}) {
            Configs.with("common", "wyvernStaffEnabled", enabled, () -> assertEquals(enabled, condition.test(ICondition.IContext.EMPTY)));
        }
    }

    // A DE tier-up keeps the catalyst's upgrade levels and stored energy, more than the result receives at once.
    @Test
    void tierUpKeepsUpgradesAndEnergy() throws Exception {
        ModLoader.start();
        ItemStack wyvern = new ItemStack(DEContent.PICKAXE_WYVERN.get());
        RetroUpgradeHelper.setUpgradeLevel(wyvern, "aoe", 2);
        // Adds 3,000,000 OP to the Wyvern pickaxe before the tier-up.
        wyvern.getCapability(CapabilityOP.ITEM).modifyEnergyStored(3_000_000);
        FusionRecipe recipe = new FusionRecipe(new ItemStack(DEContent.PICKAXE_DRACONIC.get()), Ingredient.of(DEContent.PICKAXE_WYVERN.get()), 0, TechLevel.DRACONIC, List.of());
        ItemStack out = recipe.assemble(new Inv(wyvern, List.of()), RegistryAccess.EMPTY);
        assertSame(DEContent.PICKAXE_DRACONIC.get(), out.getItem());
        assertEquals(2, RetroUpgradeHelper.getUpgradeLevel(out, "aoe"));
        // The stored level must also come out as AOE module data on the new item.
        assertEquals(2, DECapabilities.getHost(out).getModuleData(ModuleTypes.AOE).aoe());
        assertEquals(3_000_000, out.getCapability(CapabilityOP.ITEM).getOPStored());
    }

    // Awakened results and level-5 upgrades need Awakened Chaotic injectors.
    @Test
    void awakenedRecipesNeedAwakenedInjectors() throws Exception {
        ModLoader.start();
        JsonObject json = json("awakened_chaotic_pickaxe_aoe_5.json");
        // A plain DE fusion recipe whose output is the Awakened Chaotic pickaxe, reusing the
        // injector ingredients of the level-5 upgrade JSON.
        FusionRecipe awakenedResult = new FusionRecipe(new ItemStack(ModItems.AWAKENED_CHAOTIC_PICKAXE.get()), Ingredient.of(DEContent.PICKAXE_CHAOTIC.get()), 0, TechLevel.CHAOTIC, decode(json).fusionIngredients());
        for (FusionRecipe recipe : List.of(awakenedResult, decode(json))) {
            // The awakened-result recipe starts from a Chaotic pickaxe; the level-5 upgrade starts
            // from an Awakened Chaotic pickaxe.
            ItemStack catalyst = new ItemStack(recipe == awakenedResult ? DEContent.PICKAXE_CHAOTIC.get() : ModItems.AWAKENED_CHAOTIC_PICKAXE.get());
            List<Component> status = new ArrayList<>();
            // With plain Chaotic injectors, the craft is refused.
            assertFalse(recipe.canStartCraft(inv(catalyst, DEContent.CHAOTIC_CRAFTING_INJECTOR.get(), json), LEVEL, status::add));
            assertEquals("fusion_status.retrodraconic.awakened_chaos_injectors_required", status.get(status.size() - 1).getString());
            assertEquals(ChatFormatting.RED, status.get(status.size() - 1).getStyle().getColor());
            // The same ingredients in Awakened Chaotic injectors pass, and passing needs no status
            // consumer.
            assertTrue(recipe.canStartCraft(inv(catalyst, ModBlocks.AWAKENED_CHAOTIC_CRAFTING_INJECTOR.get(), json), LEVEL, null));
        }
    }

    /**
     * Builds a recipe whose result and ingredient are both the catalyst itself, with tier
     * DRACONIUM, zero energy and no injectors. It asserts a refusal whose last status is red, then
     * strips the mod's status key prefix to return the short name.
     */
    static String refusal(ItemStack catalyst, String type, int level) {
        RetroUpgradeRecipe recipe = new RetroUpgradeRecipe(catalyst, Ingredient.of(catalyst.getItem()), 0, TechLevel.DRACONIUM, List.of(), type, level);
        List<Component> status = new ArrayList<>();
        assertFalse(recipe.canStartCraft(new Inv(catalyst, List.of()), LEVEL, status::add));
        Component last = status.get(status.size() - 1);
        assertEquals(ChatFormatting.RED, last.getStyle().getColor());
        return last.getString().replace("fusion_status.retrodraconic.", "");
    }

    /**
     * Reads a generated recipe from the test classpath; the path is relative to the recipe folder.
     */
    static JsonObject json(String path) throws Exception {
        try (var in = FusionUpgradeTest.class.getResourceAsStream("/data/retrodraconic/recipe/" + path)) {
            return new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject();
        }
    }

    static RetroUpgradeRecipe decode(JsonObject json) {
        // The serializer is chosen by the JSON's `type` id, and the cast below fails for any
        // recipe type other than the upgrade recipe.
        RecipeSerializer<?> s = Registry.byKey(Registries.RECIPE_SERIALIZER).get(ResourceLocation.parse(json.get("type").getAsString()));
        // `getOrThrow` fails the test on any decode error.
        return (RetroUpgradeRecipe) s.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow();
    }

    static ItemStack upgrade(ItemStack catalyst, String path) throws Exception {
        JsonObject json = json(path);
        Inv inv = inv(catalyst, DEContent.CHAOTIC_CRAFTING_INJECTOR.get(), json);
        // The path is used as the failure message, which identifies the recipe whose check failed.
        assertTrue(decode(json).canStartCraft(inv, LEVEL, null), path);
        // A second decode builds a new recipe object for assembly.
        return decode(json).assemble(inv, RegistryAccess.EMPTY);
    }

    /**
     * Creates one injector tile of the given block for each entry in the recipe's `ingredients`.
     * Each tile holds one stack of the item named by that entry's `ingredient.item`. All tiles sit
     * at the origin, and the block chosen decides which injector tier the recipe sees.
     */
    static Inv inv(ItemStack catalyst, Block injector, JsonObject recipe) {
        List<IFusionInjector> injectors = new ArrayList<>();
        for (JsonElement e : recipe.getAsJsonArray("ingredients")) {
            TileCraftingInjector tile = new TileCraftingInjector(new BlockPos(0, 0, 0), injector.defaultBlockState());
            tile.setInjectorStack(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(e.getAsJsonObject().getAsJsonObject("ingredient").get("item").getAsString()))));
            injectors.add(tile);
        }
        return new Inv(catalyst, injectors);
    }
}

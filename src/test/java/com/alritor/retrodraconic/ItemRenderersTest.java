/*
 * Tests each item model that should use a CodeChicken Lib class-loaded renderer. The test reads
 * the model JSON from `MixinHost.root`, checks its `loader` and `class`, loads the class through
 * `MixinHost.loader` and creates it with its no-arg constructor. For renderers that extend DE's
 * `ToolRenderBase`, the test reads the private `basePart` field by reflection and checks the
 * texture path built from the model's tier and tool names.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import codechicken.lib.render.item.IItemRenderer;
import com.alritor.retrodraconic.client.render.AwakenedChaosToolTextureOverride;
import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.client.render.item.ToolRenderBase;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import host.MixinHost;
import host.ModLoader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;

// The item models name their renderer classes through CCL's class loader; the awakened tools' base parts take awakened_chaotic_ textures.
class ItemRenderersTest {
    static final String R = "com.alritor.retrodraconic.client.render.";

    @Test
    void itemModelsNameTheirRenderers() throws Exception {
        ModLoader.start();
        // A `TreeMap` gives the models a fixed, sorted order, so failures show up in the same
        // order on every run.
        Map<String, String> models = new TreeMap<>(Map.of("wyvern_staff", R + "RetroWyvernStaffRenderer",
                "chaotic_io_crystal", R + "RetroEnergyCrystalItemRenderer$ChaoticIO",
                "chaotic_relay_crystal", R + "RetroEnergyCrystalItemRenderer$ChaoticRelay",
                "chaotic_wireless_crystal", R + "RetroEnergyCrystalItemRenderer$ChaoticWireless"));
        // Adds one model per awakened tool kind, each mapped to a nested renderer class.
        for (String tool : new String[]{"Shovel", "Hoe", "Pickaxe", "Axe", "Bow", "Sword", "Staff"})
            models.put("awakened_chaotic_" + tool.toLowerCase(), R + "AwakenedChaoticToolRenderers$" + tool);
        for (Map.Entry<String, String> e : models.entrySet()) {
            JsonObject model = new Gson().fromJson(Files.readString(
                    MixinHost.root.resolve("assets/retrodraconic/models/item/" + e.getKey() + ".json")), JsonObject.class);
            assertEquals("codechickenlib:class", model.get("loader").getAsString(), e.getKey());
            assertEquals(e.getValue(), model.get("class").getAsString(), e.getKey());
            // Loading with initialization through the mixin loader means the renderer is created
            // with the mod's mixins applied.
            Object renderer = Class.forName(e.getValue(), true, MixinHost.loader).getConstructor().newInstance();
            assertInstanceOf(IItemRenderer.class, renderer);
            if (renderer instanceof ToolRenderBase) {
                // The tool is the text after the last underscore, so `wyvern_staff` gives `staff`.
                // The tier is `wyvern_` for every model that does not start with the awakened
                // prefix.
                String tool = e.getKey().replaceAll(".*_", ""), tier = e.getKey().startsWith("awakened_chaotic_") ? "awakened_chaotic_" : "wyvern_";
                // The DE class that declares `basePart` is taken to be the renderer's direct
                // superclass.
                Class<?> de = renderer.getClass().getSuperclass();
                assertEquals(EQUIPMENT + tier + tool + ".png", baseTexture(renderer, de));
                if (renderer instanceof AwakenedChaosToolTextureOverride) // DE's own chaotic renderer keeps DE's texture
                    assertEquals(EQUIPMENT + "chaotic_" + tool + ".png", baseTexture(de.getConstructor(TechLevel.class).newInstance(TechLevel.CHAOTIC), de));
            }
        }
    }

    static final String EQUIPMENT = "draconicevolution:textures/item/equipment/";

    /** The texture of the base part that the DE renderer class {@code de} built in its constructor. */
    static String baseTexture(Object renderer, Class<?> de) throws Exception {
        // `basePart` is read reflectively from the DE class, not from the subclass, because
        // `getDeclaredField` sees only fields declared on the class it is called on.
        Field basePart = de.getDeclaredField("basePart");
        basePart.setAccessible(true);
        // The texture is compared in its `namespace:path` string form.
        return ((ToolRenderBase.ToolPart) basePart.get(renderer)).texture.toString();
    }
}

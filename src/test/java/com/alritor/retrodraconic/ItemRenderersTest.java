package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import codechicken.lib.render.item.IItemRenderer;
import com.brandon3055.draconicevolution.client.render.item.ToolRenderBase;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import host.MixinHost;
import host.ModLoader;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;

// J43: the item models name their renderer classes through CCL's class loader; the awakened tools use awakened_chaotic_ textures.
class ItemRenderersTest {
    static final String R = "com.alritor.retrodraconic.client.render.";

    @Test
    void itemModelsNameTheirRenderers() throws Exception {
        ModLoader.start();
        Map<String, String> models = new TreeMap<>(Map.of("wyvern_staff", R + "RetroWyvernStaffRenderer",
                "chaotic_io_crystal", R + "RetroEnergyCrystalItemRenderer$ChaoticIO",
                "chaotic_relay_crystal", R + "RetroEnergyCrystalItemRenderer$ChaoticRelay",
                "chaotic_wireless_crystal", R + "RetroEnergyCrystalItemRenderer$ChaoticWireless"));
        for (String tool : new String[]{"Shovel", "Hoe", "Pickaxe", "Axe", "Bow", "Sword", "Staff"})
            models.put("awakened_chaotic_" + tool.toLowerCase(), R + "AwakenedChaoticToolRenderers$" + tool);
        for (Map.Entry<String, String> e : models.entrySet()) {
            JsonObject model = new Gson().fromJson(Files.readString(
                    MixinHost.root.resolve("assets/retrodraconic/models/item/" + e.getKey() + ".json")), JsonObject.class);
            assertEquals("codechickenlib:class", model.get("loader").getAsString(), e.getKey());
            assertEquals(e.getValue(), model.get("class").getAsString(), e.getKey());
            Object renderer = Class.forName(e.getValue(), true, MixinHost.loader).getConstructor().newInstance();
            assertInstanceOf(IItemRenderer.class, renderer);
            if (renderer instanceof ToolRenderBase tool) {
                String tier = e.getKey().startsWith("awakened_chaotic_") ? "awakened_chaotic_" : "wyvern_";
                assertEquals("textures/item/equipment/" + tier + e.getKey().replaceAll(".*_", "") + ".png", tool.getTexturePath());
            }
        }
    }
}

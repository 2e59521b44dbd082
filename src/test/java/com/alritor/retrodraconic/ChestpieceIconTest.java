/*
 * Checks that model registration asks for the three 2D chestpiece models. It then posts a baking
 * result in which DE's inventory models are null and only the wyvern and draconic 2D models are
 * present. After the handlers run, those two DE keys must hold the very 2D instances, and the
 * chaotic DE key must stay null.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import host.ModLoader;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.ModelEvent;
import org.junit.jupiter.api.Test;

// The 2D chestpiece models are registered and, once baked, stand under DE's chestpiece inventory models.
class ChestpieceIconTest {
    @Test
    void chestpieceInventoryModelsAreTheTwoDeeOnes() throws Exception {
        ModLoader.start();
        // Takes the first recorded RegisterAdditional event; orElseThrow fails the test if none
        // was fired.
        var added = (ModelEvent.RegisterAdditional) ModLoader.events.stream().filter(e -> e instanceof ModelEvent.RegisterAdditional).findFirst().orElseThrow();
        Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
        for (String tier : new String[]{"wyvern", "draconic", "chaotic"}) {
            models.put(de(tier), null);
            assertTrue(added.getModels().contains(retro(tier)), tier);
            // A BakedModel proxy that answers false to every call; the later assertSame checks
            // compare only its identity.
            if (!tier.equals("chaotic")) models.put(retro(tier), (BakedModel) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{BakedModel.class}, (p, m, a) -> false));
        }
        // Posted on the mod bus, so the handlers rewrite the shared map in place.
        ModLoader.modBus.post(new ModelEvent.ModifyBakingResult(models));
        assertSame(models.get(retro("wyvern")), models.get(de("wyvern")));
        assertSame(models.get(retro("draconic")), models.get(de("draconic")));
        assertNull(models.get(de("chaotic")), "a 2D model that did not bake leaves DE's in place");
    }

    static ModelResourceLocation retro(String tier) {
        // The retro models are standalone locations, and DE's are inventory variants in the
        // draconicevolution namespace.
        return ModelResourceLocation.standalone(StartTest.id("item/" + tier + "_chestpiece_2d"));
    }

    static ModelResourceLocation de(String tier) {
        return ModelResourceLocation.inventory(ResourceLocation.fromNamespaceAndPath("draconicevolution", tier + "_chestpiece"));
    }
}

/*
 * Gathers pack sources from the AddPackFindersEvent recorded during loading and reloads a
 * PackRepository with them. It checks that the retro models pack is the only one found and that it
 * holds a handheld item model, with its texture, for each of four staffs. With Minecraft's
 * repository set to it, an unselected pack leaves DE's staff handling active: a RenderHandEvent
 * for a chaotic staff is cancelled, and doMixinStuff records the staff in OVERRIDDEN and the
 * player in POSED. Once the pack is selected, none of these happen. The finally block sets the
 * repository back to null, the state the second test asserts.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.client.RetroResourcePackState;
import com.brandon3055.draconicevolution.client.handler.ModularItemRenderOverrideHandler;
import com.brandon3055.draconicevolution.client.render.item.RenderModularStaff;
import com.brandon3055.draconicevolution.init.DEContent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.ModLoader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import org.junit.jupiter.api.Test;

// The "Retro DE Models" pack is found and holds the staffs' item models; selected, it switches DE's staff hand render and pose off; unselected, they run.
class RetroModelsPackTest {
    /**
     * The pack's id as the repository lists it.
     */
    static final String PACK = "mod/retrodraconic:resourcepacks/retro_de_models";

    @Test
    void selectedPackCancelsDeStaffHandling() throws Exception {
        ModLoader.start();
        AddPackFindersEvent finders = (AddPackFindersEvent) ModLoader.events.stream()
                .filter(AddPackFindersEvent.class::isInstance).findFirst().orElseThrow();
        PackRepository repository = new PackRepository(finders.getSources().toArray(RepositorySource[]::new));
        repository.reload();
        // Exactly one pack is found; List.copyOf lets the id collection be compared as a list.
        assertEquals(List.of(PACK), List.copyOf(repository.getAvailableIds()));
        PackResources pack = repository.getPack(PACK).open(); // it holds a handheld model of each staff, textured from the pack
        for (String staff : List.of("draconicevolution:draconic_staff", "draconicevolution:chaotic_staff", "retrodraconic:wyvern_staff", "retrodraconic:awakened_chaotic_staff")) {
            ResourceLocation id = ResourceLocation.parse(staff);
            JsonObject model;
            // The model path is built from the item id, so "draconicevolution:draconic_staff"
            // resolves to models/item/draconic_staff.json in the draconicevolution namespace.
            try (Reader in = new InputStreamReader(pack.getResource(PackType.CLIENT_RESOURCES, ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "models/item/" + id.getPath() + ".json")).get())) {
                model = new JsonParser().parse(in).getAsJsonObject();
            }
            assertEquals("item/handheld", model.get("parent").getAsString());
            // The layer0 texture id becomes a textures/….png path in its own namespace;
            // getResource returns null if that file is absent, and the message names the staff.
            ResourceLocation texture = ResourceLocation.parse(model.getAsJsonObject("textures").get("layer0").getAsString());
            assertNotNull(pack.getResource(PackType.CLIENT_RESOURCES, ResourceLocation.fromNamespaceAndPath(texture.getNamespace(), "textures/" + texture.getPath() + ".png")), staff);
        }
        Player player = new Player(new ClientLevel(RegistryAccess.EMPTY));
        ItemStack staff = new ItemStack(DEContent.STAFF_CHAOTIC.get());
        Minecraft.getInstance().resourcePackRepository = repository;
        try {
            assertFalse(RetroResourcePackState.isRetroDeModelsEnabled());
            assertTrue(NeoForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, staff)).isCanceled());
            RenderModularStaff.doMixinStuff(player, null);
            // remove both checks that the entry is there and clears it, so the checks after
            // selection start from empty sets.
            assertTrue(ModularItemRenderOverrideHandler.OVERRIDDEN.remove(staff));
            assertTrue(RenderModularStaff.POSED.remove(player));

            repository.setSelected(List.of(PACK));
            // Selecting the pack alone switches the state on; the repository object stays the
            // same.
            assertTrue(RetroResourcePackState.isRetroDeModelsEnabled());
            assertFalse(NeoForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, staff)).isCanceled());
            RenderModularStaff.doMixinStuff(player, null);
            assertFalse(ModularItemRenderOverrideHandler.OVERRIDDEN.contains(staff));
            assertFalse(RenderModularStaff.POSED.contains(player));
        } finally {
            Minecraft.getInstance().resourcePackRepository = null;
        }
    }

    @Test
    void packOnlyForClientResourcesAndOffWithoutRepository() throws Exception {
        ModLoader.start();
        // A server-data finder event gets no sources, so the pack is offered only for client
        // resources.
        assertTrue(ModLoader.modBus.post(new AddPackFindersEvent(PackType.SERVER_DATA)).getSources().isEmpty());
        assertNull(Minecraft.getInstance().getResourcePackRepository());
        // With no repository set, the state reads as off.
        assertFalse(RetroResourcePackState.isRetroDeModelsEnabled());
    }
}

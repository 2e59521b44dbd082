/*
 * Finds the screen factory that was registered for the junk filter menu in the recorded
 * `RegisterMenuScreensEvent`. It builds the screen for a new menu and a client player's inventory,
 * lays it out at 400 by 300 and renders it into a `GuiGraphics` that records its fills and
 * strings. Slots are counted by their fill colours; each recorded fill holds x at index 0, y at
 * index 1 and colour at index 4.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.ModMenus;
import com.alritor.retrodraconic.menu.RetroJunkFilterMenu;
import host.ModLoader;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import org.junit.jupiter.api.Test;

// The junk filter menu opens RetroJunkFilterScreen, which draws 18 filter slots, 36 plain ones and its title.
class JunkFilterScreenTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void filterScreenDrawsFilterSlotsAndTitle() throws Exception {
        ModLoader.start();
        // The registration event is taken from those recorded by `ModLoader`, not posted here.
        RegisterMenuScreensEvent event = (RegisterMenuScreensEvent) ModLoader.events.stream()
                .filter(RegisterMenuScreensEvent.class::isInstance).findFirst().orElseThrow();
        MenuScreens.ScreenConstructor factory = event.getScreens().get(ModMenus.RETRO_JUNK_FILTER.get());
        Inventory inventory = new Player(new ClientLevel(RegistryAccess.EMPTY)).getInventory();
        Screen screen = (Screen) factory.create(new RetroJunkFilterMenu(1, inventory), inventory, Component.literal("Junk Filter"));
        // The screen size fixes the layout offsets checked below.
        screen.init(Minecraft.getInstance(), 400, 300);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0F);

        assertEquals(18, graphics.fills.stream().filter(f -> f[4] == 0xFF8B4B1E).count());
        assertEquals(36, graphics.fills.stream().filter(f -> f[4] == 0xFF2D3542).count());
        // One filter-coloured fill must start at x = 112 + 7 = 119 and y = 67 + 23 = 90.
        assertTrue(graphics.fills.stream().anyMatch(f -> f[0] == 112 + 7 && f[1] == 67 + 23 && f[4] == 0xFF8B4B1E), "first filter slot at its place");
        // Only two strings are drawn, in this order: the title, then the inventory label, which
        // appears as its untranslated key.
        assertEquals(List.of("Junk Filter", "container.inventory"), graphics.strings);
    }
}

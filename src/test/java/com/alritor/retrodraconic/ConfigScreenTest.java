/*
 * Starts the loader and asks the mod container's IConfigScreenFactory extension for a screen. It
 * checks that the result is NeoForge's ConfigurationScreen; orElseThrow fails if no factory is
 * registered.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import host.ModLoader;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

// The mod list's config button opens NeoForge's ConfigurationScreen for the mod.
class ConfigScreenTest {
    @Test
    void configButtonOpensConfigurationScreen() throws Exception {
        ModContainer container = ModLoader.start();
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, new Screen(null) {});
        assertInstanceOf(ConfigurationScreen.class, screen);
    }
}

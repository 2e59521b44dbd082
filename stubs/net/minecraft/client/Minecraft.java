// Stand-in for Minecraft's client singleton: plain public fields a test can fill.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.repository.PackRepository;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public Screen screen;
    public final Font font = new Font();
    public PackRepository resourcePackRepository;

    public static Minecraft getInstance() { return INSTANCE; }

    public PackRepository getResourcePackRepository() { return resourcePackRepository; }
}

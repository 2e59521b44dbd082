// Stand-in for Minecraft's Screen; hasShiftDown() reads the static flag shiftDown that a test can set.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    public static boolean shiftDown;
    protected final Component title;
    protected Font font = Minecraft.getInstance().font;
    public int width, height;

    protected Screen(Component title) { this.title = title; }

    public static boolean hasShiftDown() { return shiftDown; }
    public final void init(Minecraft minecraft, int width, int height) { font = minecraft.font; this.width = width; this.height = height; init(); }
    protected void init() {}
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}

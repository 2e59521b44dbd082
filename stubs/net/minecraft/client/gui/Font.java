// Stand-in for Minecraft's Font: a fixed 6px-per-character width.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(Component text) { return text.getString().length() * 6; }
}

// Stand-in for Minecraft's GuiGraphics: records drawn strings, colours and filled rectangles.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();
    public final List<Integer> colours = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int colour) { fills.add(new int[]{x1, y1, x2, y2, colour}); colours.add(colour); }
    public void fillGradient(int x1, int y1, int x2, int y2, int from, int to) { fill(x1, y1, x2, y2, from); colours.add(to); }

    public int drawString(Font font, Component text, int x, int y, int colour, boolean dropShadow) {
        strings.add(text.getString());
        colours.add(colour);
        return x + font.width(text);
    }
}

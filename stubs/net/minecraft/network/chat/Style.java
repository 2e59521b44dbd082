// Stand-in for Minecraft's Style: the formats applied to a component (colour is the last colour format).
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public record Style(List<ChatFormatting> formats) {
    public static final Style EMPTY = new Style(List.of());

    /**
     * RESET is only appended here; Minecraft returns an empty style for it.
     */
    public Style applyFormat(ChatFormatting format) {
        List<ChatFormatting> l = new ArrayList<>(formats);
        l.add(format);
        return new Style(List.copyOf(l));
    }

    public ChatFormatting getColor() { ChatFormatting c = null; for (ChatFormatting f : formats) if (f.isColor()) c = f; return c; }
}

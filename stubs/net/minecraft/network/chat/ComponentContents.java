// Stand-in for Minecraft's ComponentContents: the own text of a component (literal text, or a translation key).
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}

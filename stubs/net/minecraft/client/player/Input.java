// Stand-in for Minecraft's player Input: the movement key state.
package net.minecraft.client.player;

public class Input {
    public boolean jumping, shiftKeyDown;
}

// Stand-in for Minecraft's LocalPlayer: the client's own player with its key input.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public Input input = new Input();

    public LocalPlayer(ClientLevel level) { super(level); }

    @Override
    public boolean isLocalPlayer() { return true; }
}

// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level): the server side of a Level.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(RegistryAccess registryAccess) { super(false, registryAccess); }
}

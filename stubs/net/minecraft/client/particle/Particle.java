// Stand-in for Minecraft's Particle: a position in a client level; render() writes to a vertex consumer.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z;

    protected Particle(ClientLevel level, double x, double y, double z) { this.level = level; this.x = x; this.y = y; this.z = z; }

    public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);
}

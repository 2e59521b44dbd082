// Stand-in for Minecraft's Particle: render() writes to a vertex consumer.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected Particle(ClientLevel level, double x, double y, double z) { }

    public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);
}

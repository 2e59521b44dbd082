// Stand-in for Minecraft's CubeDeformation: how much the cubes grow.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public final float grow;

    public CubeDeformation(float grow) { this.grow = grow; }
}

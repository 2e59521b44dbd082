// Stand-in for Minecraft's CubeDeformation: how much the cubes grow (no cubes here).
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public CubeDeformation(float grow) { }
}

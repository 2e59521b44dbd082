// Stand-in for Minecraft's Camera: only passed along to particle rendering.
package net.minecraft.client;

public class Camera {}

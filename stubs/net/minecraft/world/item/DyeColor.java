// Stand-in for Minecraft's DyeColor: the colours the mod names.
package net.minecraft.world.item;

public enum DyeColor {
    RED, PURPLE
}

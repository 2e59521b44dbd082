// Stand-in for Minecraft's TooltipFlag: the tooltip options an item is shown with.
package net.minecraft.world.item;

public interface TooltipFlag {
}

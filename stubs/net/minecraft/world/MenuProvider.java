// Stand-in for Minecraft's MenuProvider (net.minecraft.world): a menu factory.
package net.minecraft.world;

import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
}

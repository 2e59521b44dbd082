// Stand-in for Minecraft's MenuType (net.minecraft.world.inventory): a registered menu type.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    /**
     * Drops both arguments, which Minecraft's keeps to build menus.
     */
    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) { }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}

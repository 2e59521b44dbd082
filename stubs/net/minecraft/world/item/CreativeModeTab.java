// Stand-in for Minecraft's CreativeModeTab: the tab's own display items, and the visibility enum the mod names.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Supplier;

public class CreativeModeTab {
    private final Supplier<List<ItemStack>> displayItems;

    public CreativeModeTab(Supplier<List<ItemStack>> displayItems) { this.displayItems = displayItems; }

    public List<ItemStack> getDisplayItems() { return displayItems.get(); }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS
    }
}

// Stand-in for Draconic Evolution's DETileMenu (inventory): a tile's menu with the player's slots.
package com.brandon3055.draconicevolution.inventory;

import codechicken.lib.gui.modular.lib.container.SlotGroup;
import codechicken.lib.inventory.container.modular.ModularGuiContainerMenu;
import codechicken.lib.inventory.container.modular.ModularSlot;
import com.brandon3055.brandonscore.blocks.TileBCore;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * Keeps the tile and adds player slots 9–35 to main and hotbar slots 0–8 to hotBar.
 */
public class DETileMenu<T extends TileBCore> extends ModularGuiContainerMenu {
    public final T tile;
    public final SlotGroup main = createSlotGroup(0, 1);
    public final SlotGroup hotBar = createSlotGroup(0, 1);

    public DETileMenu(MenuType<?> menuType, int windowId, Inventory playerInv, T tile) {
        super(menuType, windowId, playerInv);
        this.tile = tile;
        for (int i = 9; i < 36; i++) main.addSlot(new ModularSlot(playerInv, i));
        for (int i = 0; i < 9; i++) hotBar.addSlot(new ModularSlot(playerInv, i));
    }
}

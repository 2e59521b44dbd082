/*
 * A menu that puts 18 filter slots, in two rows of 9, above the player's 27 main inventory slots
 * and 9 hotbar slots, all on one 18-pixel grid. Shift-clicking moves a stack between the filter
 * block (menu indices 0 to 17) and the player block (18 to 53). Whether the menu stays open is
 * decided by the filter container. The two-argument constructor backs the filter with a fresh
 * SimpleContainer.
 */
package com.alritor.retrodraconic.menu;

import com.alritor.retrodraconic.init.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class RetroJunkFilterMenu extends AbstractContainerMenu {
    public static final int FILTER_SLOTS = 18;

    private final Container filter;

    public RetroJunkFilterMenu(int containerId, Inventory playerInventory) {
        // Gives the filter an empty 18-slot SimpleContainer; its contents then come only through
        // the menu's normal slot syncing.
        this(containerId, playerInventory, new SimpleContainer(FILTER_SLOTS));
    }

    public RetroJunkFilterMenu(int containerId, Inventory playerInventory, Container filter) {
        super(ModMenus.RETRO_JUNK_FILTER.get(), containerId);
        this.filter = filter;

        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 9; col++) {
                // The container index is col + row*9, covering 0 to 17. For example, row 1, col 3
                // gives index 12 at x 62, y 42.
                this.addSlot(new Slot(filter, col + row * 9, 8 + col * 18, 24 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The +9 skips inventory indices 0 to 8, the hotbar, which is laid out separately
                // in the bottom row at y 142.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // From the filter, a stack goes to the player slots searched from the end (reverse true),
        // so the hotbar is tried first. From the player, it goes into the filter front to back.
        boolean moved = index < FILTER_SLOTS
                ? this.moveItemStackTo(stack, FILTER_SLOTS, this.slots.size(), true)
                : this.moveItemStackTo(stack, 0, FILTER_SLOTS, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        // A fully moved stack clears the slot through setByPlayer; a partly moved one only marks
        // the slot changed. The copy taken before the move is what the caller gets back.
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.filter.stillValid(player);
    }
}

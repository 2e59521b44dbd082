/*
 * Draws the junk-filter menu's container screen from filled rectangles instead of a texture: a
 * 176×166 gradient panel with a bright top edge, dim side and bottom edges, two dividers, and a
 * frame behind every menu slot. Slots whose index is below the menu's FILTER_SLOTS count get a
 * distinct edge and highlight. Labels are drawn in panel-relative coordinates, and tooltips are
 * drawn last so they sit on top.
 */
package com.alritor.retrodraconic.client.gui;

import com.alritor.retrodraconic.menu.RetroJunkFilterMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class RetroJunkFilterScreen extends AbstractContainerScreen<RetroJunkFilterMenu> {
    private static final int PANEL_TOP = 0xF0181C24;
    private static final int PANEL_BOTTOM = 0xF007090D;
    private static final int ORANGE = 0xFFE17A22;
    private static final int ORANGE_DIM = 0x88562E16;
    private static final int SLOT_EDGE = 0xFF2D3542;
    private static final int SLOT_FILTER_EDGE = 0xFF8B4B1E;
    private static final int SLOT_BG = 0xFF05070B;
    private static final int SLOT_GLOW = 0x443E2112;

    /**
     * The inventory label at y 72 sits just below the second divider, which is drawn at y 66.
     */
    public RetroJunkFilterScreen(RetroJunkFilterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 72;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Called after super.render so the hovered slot's tooltip covers the slots and labels.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        guiGraphics.fillGradient(x, y, x + this.imageWidth, y + this.imageHeight, PANEL_TOP, PANEL_BOTTOM);
        guiGraphics.fill(x, y, x + this.imageWidth, y + 1, ORANGE);
        guiGraphics.fill(x, y + this.imageHeight - 1, x + this.imageWidth, y + this.imageHeight, ORANGE_DIM);
        guiGraphics.fill(x, y, x + 1, y + this.imageHeight, ORANGE_DIM);
        guiGraphics.fill(x + this.imageWidth - 1, y, x + this.imageWidth, y + this.imageHeight, ORANGE_DIM);
        guiGraphics.fill(x + 6, y + 16, x + this.imageWidth - 6, y + 17, ORANGE_DIM);
        guiGraphics.fill(x + 6, y + 66, x + this.imageWidth - 6, y + 67, ORANGE_DIM);

        for (Slot slot : this.menu.slots) {
            // Slot x/y are offsets from the panel origin, so leftPos/topPos are added, and
            // subtracting 1 wraps the 18-pixel frame around the 16-pixel item area; a slot at (8,
            // 84) gets a frame from (7, 83) to (25, 101) relative to the panel.
            drawSlot(guiGraphics, x + slot.x - 1, y + slot.y - 1, slot.index < RetroJunkFilterMenu.FILTER_SLOTS);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The final false turns off the text shadow.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0xFFE8B873, false);
        guiGraphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0xFF9AA8B6, false);
    }

    /**
     * The edge fill covers 18×18 pixels and the background then covers the inner 16×16, leaving a
     * one-pixel border; filter slots add a highlight row near the top and a faint shadow row near
     * the bottom inside it.
     */
    private static void drawSlot(GuiGraphics guiGraphics, int x, int y, boolean filterSlot) {
        guiGraphics.fill(x, y, x + 18, y + 18, filterSlot ? SLOT_FILTER_EDGE : SLOT_EDGE);
        guiGraphics.fill(x + 1, y + 1, x + 17, y + 17, SLOT_BG);
        if (filterSlot) {
            guiGraphics.fill(x + 2, y + 2, x + 16, y + 3, SLOT_GLOW);
            guiGraphics.fill(x + 2, y + 15, x + 16, y + 16, 0x22000000);
        }
    }
}

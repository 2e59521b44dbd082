// Stand-in for Draconic Evolution's DraconiumChestGui (client.gui): the draconium chest screen layout.
package com.brandon3055.draconicevolution.client.gui;

import codechicken.lib.gui.modular.ModularGui;
import codechicken.lib.gui.modular.elements.GuiColourPicker;
import codechicken.lib.gui.modular.elements.GuiElement;
import codechicken.lib.gui.modular.elements.GuiManipulable;
import codechicken.lib.gui.modular.elements.GuiProgressIcon;
import codechicken.lib.gui.modular.elements.GuiSlots;
import codechicken.lib.gui.modular.elements.GuiTexture;
import codechicken.lib.gui.modular.lib.container.ContainerGuiProvider;
import codechicken.lib.gui.modular.lib.container.ContainerScreenAccess;
import com.brandon3055.brandonscore.client.BCGuiTextures;
import com.brandon3055.draconicevolution.inventory.DraconiumChestMenu;

public class DraconiumChestGui extends ContainerGuiProvider<DraconiumChestMenu> {
    // DraconiumChestGuiMixin shadows these (public, not final).
    public GuiColourPicker colourDialog;
    public GuiTexture craftIcon;
    public GuiProgressIcon furnaceProgress;

    @Override
    public GuiElement<?> createRootElement(ModularGui gui) { return new GuiManipulable(gui); }

    @Override
    public void buildGui(ModularGui gui, ContainerScreenAccess<DraconiumChestMenu> screenAccess) {
        gui.initStandardGui(478, 268);
        DraconiumChestMenu menu = screenAccess.getMenu();
        GuiElement<?> root = gui.getRoot();
        new GuiSlots(root, screenAccess, menu.chestInv, 26);
        GuiSlots.player(root, screenAccess, menu.main, menu.hotBar);
        new GuiSlots(root, screenAccess, menu.furnaceInputs, 5);
        GuiSlots.singleSlot(root, screenAccess, menu.capacitor);
        new GuiSlots(root, screenAccess, menu.craftIn, 0, 9, 3);
        new GuiSlots(root, screenAccess, menu.craftOut, 1);
        craftIcon = new GuiTexture(root);
        furnaceProgress = new GuiProgressIcon(root, BCGuiTextures.getter("draconium_chest/progress"))
                .setProgress(() -> (double) menu.tile.smeltingLogic.smeltProgress.get());
    }
}

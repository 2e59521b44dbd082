/*
 * Replaces the Draconium Chest screen with a fixed 480 by 266 layout drawn over one background
 * texture. The createRootElement hook returns a movable root that carries that background. The
 * buildGui hook cancels the stock build and places each slot group, progress bar, tooltip area and
 * button at absolute offsets that match the art. Most slot groups get no per-slot texture, so
 * their look comes from the background. The core slot appears only when the menu exposes it
 * through DraconiumChestMenuAccess. The open feed-mode popup is tracked in a field so one button
 * can both open and close it.
 */
package com.alritor.retrodraconic.mixin;

import codechicken.lib.gui.modular.ModularGui;
import codechicken.lib.gui.modular.elements.GuiButton;
import codechicken.lib.gui.modular.elements.GuiColourPicker;
import codechicken.lib.gui.modular.elements.GuiElement;
import codechicken.lib.gui.modular.elements.GuiManipulable;
import codechicken.lib.gui.modular.elements.GuiProgressIcon;
import codechicken.lib.gui.modular.elements.GuiRectangle;
import codechicken.lib.gui.modular.elements.GuiSlots;
import codechicken.lib.gui.modular.elements.GuiTexture;
import codechicken.lib.gui.modular.lib.ColourState;
import codechicken.lib.gui.modular.lib.Constraints;
import codechicken.lib.gui.modular.lib.Constraints.LayoutPos;
import codechicken.lib.gui.modular.lib.container.ContainerScreenAccess;
import codechicken.lib.gui.modular.lib.container.SlotGroup;
import codechicken.lib.gui.modular.lib.geometry.Direction;
import codechicken.lib.gui.modular.sprite.Material;

import com.brandon3055.brandonscore.BCConfig;
import com.brandon3055.brandonscore.client.BCGuiTextures;
import com.brandon3055.brandonscore.client.gui.GuiToolkit;
import com.brandon3055.brandonscore.client.gui.modulargui.templates.ButtonRow;
import com.brandon3055.brandonscore.utils.Utils;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.SmeltingLogic;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.TileDraconiumChest;
import com.brandon3055.draconicevolution.client.gui.DraconiumChestGui;
import com.brandon3055.draconicevolution.inventory.DraconiumChestMenu;
import com.alritor.retrodraconic.client.RetroGuiTextures;
import com.alritor.retrodraconic.util.DraconiumChestCoreAccess;
import com.alritor.retrodraconic.util.DraconiumChestCoreTier;
import com.alritor.retrodraconic.util.DraconiumChestMenuAccess;

import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DraconiumChestGui.class, remap = false)
public abstract class DraconiumChestGuiMixin {
    /**
     * Size passed to initStandardGui; every placeInside offset below is measured from the root's
     * top-left corner inside this area.
     */
    @Unique
    private static final int RETRO_WIDTH = 480;
    @Unique
    private static final int RETRO_HEIGHT = 266;
    /**
     * Its translate calls resolve keys under the chest's own translation prefix, unlike the
     * gui.retrodraconic keys that are built directly further down.
     */
    @Unique
    private static final GuiToolkit RETRO_TOOLKIT = new GuiToolkit("gui.draconicevolution.draconium_chest");

    /**
     * The shadowed fields receive the elements created here, so they hold these replacements
     * instead of elements the stock build would have made.
     */
    @Shadow
    public GuiColourPicker colourDialog;
    @Shadow
    public GuiTexture craftIcon;
    @Shadow
    public GuiProgressIcon furnaceProgress;

    /**
     * Non-null exactly while the feed-mode popup is open; both the toggle and every mode button
     * reset it to null when they close the popup.
     */
    @Unique
    private GuiElement<?> retrodraconic$feedModePopup;

    /**
     * Setting a return value on this cancellable HEAD inject skips the original body, so this
     * manipulable root is the only root built.
     */
    @Inject(method = "createRootElement", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$createRetroRoot(ModularGui gui, CallbackInfoReturnable<GuiElement<?>> cir) {
        GuiManipulable root = new GuiManipulable(gui).addMoveHandle(3).enableCursors(true);
        // The texture is read through a supplier, so the plain or dark variant follows the current
        // BCConfig.darkMode value.
        GuiTexture background = new GuiTexture(root.getContentElement(), () -> RetroGuiTextures.get(BCConfig.darkMode ? "draconium_chest_112_dark" : "draconium_chest_112"));
        Constraints.bind(background, root.getContentElement());
        cir.setReturnValue(root);
    }

    @Inject(method = "buildGui", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$buildRetroGui(ModularGui gui, ContainerScreenAccess<DraconiumChestMenu> screenAccess, CallbackInfo ci) {
        // The stock build never runs, so everything the screen shows has to be added in this
        // method.
        ci.cancel();

        // This gives the root its size, and it must happen before any child is placed relative to
        // the root.
        gui.initStandardGui(RETRO_WIDTH, RETRO_HEIGHT);

        DraconiumChestMenu menu = screenAccess.getMenu();
        TileDraconiumChest tile = menu.tile;
        GuiElement<?> root = gui.getRoot();

        // The chest inventory is laid out 26 slots per row, starting 6 pixels in from the top-left
        // corner.
        GuiSlots chestInv = new GuiSlots(root, screenAccess, menu.chestInv, 26)
                .setSlotTexture(slot -> null);
        chestInv.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 6, 6);

        // The main inventory and hotbar both drop their slot textures, and the container holding
        // the two groups is positioned as one unit.
        GuiSlots.Player playerInv = GuiSlots.player(root, screenAccess, menu.main, menu.hotBar);
        playerInv.main().setSlotTexture(slot -> null);
        playerInv.hotBar().setSlotTexture(slot -> null);
        playerInv.container().placeInside(root, LayoutPos.TOP_LEFT, 160, 188);

        GuiSlots furnaceInputs = new GuiSlots(root, screenAccess, menu.furnaceInputs, 5)
                .setSlotTexture(slot -> null);
        furnaceInputs.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 44, 206);

        // The capacitor slot shows the energy icon only while it is empty.
        GuiSlots capInv = GuiSlots.singleSlot(root, screenAccess, menu.capacitor)
                .setSlotTexture(slot -> null)
                .setEmptyIcon(BCGuiTextures.get("slots/energy"));
        capInv.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 7, 244);

        // Null when the menu lacks the access interface, and the size check also covers an empty
        // group; either way the core frame and slot are skipped.
        SlotGroup coreGroup = menu instanceof DraconiumChestMenuAccess access ? access.retrodraconic$getCoreSlotGroup() : null;
        if (coreGroup != null && coreGroup.size() > 0) {
            // The 36 by 36 frame at (7,197) encloses the slot at (16,206): a 9 pixel inset on each
            // side centres an 18 pixel slot, since 36 - 18 = 18 and 18 / 2 = 9.
            GuiTexture coreHint = new GuiTexture(root, () -> RetroGuiTextures.get("draconium_chest_core_frame_112"));
            coreHint.setTooltip(() -> coreTooltip(tile));
            Constraints.size(coreHint, 36, 36);
            coreHint.placeInside(root, LayoutPos.TOP_LEFT, 7, 197);

            GuiSlots coreSlot = GuiSlots.singleSlot(root, screenAccess, coreGroup)
                    .setSlotTexture(slot -> BCGuiTextures.getThemed("slot"));
            coreSlot.placeInside(root, LayoutPos.TOP_LEFT, 16, 206);
        }

        // The crafting grid takes slots 0 through 8 of craftIn, three per row, forming a 3 by 3
        // grid.
        GuiSlots craftIn = new GuiSlots(root, screenAccess, menu.craftIn, 0, 9, 3)
                .setSlotTexture(slot -> null);
        craftIn.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 333, 197);

        GuiSlots craftOut = new GuiSlots(root, screenAccess, menu.craftOut, 1)
                .setSlotTexture(slot -> null);
        craftOut.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 427, 215);

        // Created disabled, so it is not drawn until something enables it.
        craftIcon = new GuiTexture(root).setEnabled(false);
        Constraints.size(craftIcon, 22, 15);
        craftIcon.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 396, 218);

        // The bar fills upward with smeltingPower, and the sprite is not rotated to match the
        // direction.
        GuiProgressIcon burnRate = new GuiProgressIcon(root, themedRetroTexture("draconium_chest_burn_112"))
                .setDirection(Direction.UP)
                .setRotateToDirection(false)
                .setProgress(() -> (double) tile.smeltingLogic.smeltingPower.get());
        Constraints.size(burnRate, 88, 14);
        burnRate.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 45, 227);

        GuiProgressIcon energy = new GuiProgressIcon(root, themedRetroTexture("draconium_chest_energy_112"))
                .setDirection(Direction.RIGHT)
                .setRotateToDirection(false)
                .setProgress(() -> {
                    // A maximum of zero or less yields 0, which avoids a division by zero. For
                    // example, 250,000 stored out of 1,000,000 fills a quarter of the bar from the
                    // left.
                    long max = tile.opStorage.getMaxOPStored();
                    return max <= 0 ? 0 : (double) tile.opStorage.getOPStored() / max;
                });
        Constraints.size(energy, 90, 16);
        energy.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 44, 245);

        // An invisible element with the same bounds as the energy bar carries the tooltip, with no
        // hover delay.
        GuiElement<?> energyTooltip = new GuiElement<>(root);
        energyTooltip.setTooltipDelay(0);
        energyTooltip.setTooltip(() -> energyTooltip(tile));
        Constraints.size(energyTooltip, 90, 16);
        energyTooltip.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 44, 245);

        // Assigned to the shadowed field. It fills upward with smeltProgress.
        furnaceProgress = new GuiProgressIcon(root, themedRetroTexture("draconium_chest_progress_112"))
                .setDirection(Direction.UP)
                .setRotateToDirection(false)
                .setProgress(() -> (double) tile.smeltingLogic.smeltProgress.get());
        Constraints.size(furnaceProgress, 16, 22);
        furnaceProgress.placeInside(root, Constraints.LayoutPos.TOP_LEFT, 139, 202);

        addFeedModeButton(root, tile);
        addModernButtons(root, tile);
    }

    @Unique
    private void addFeedModeButton(GuiElement<?> root, TileDraconiumChest tile) {
        // The label is re-read from the tile through a supplier. The fill colour changes on hover
        // and with dark mode, and the text is light grey in dark mode and near-black otherwise.
        GuiButton feedButton = GuiButton.flatColourButton(root,
                () -> feedModeLabel(tile),
                hover -> BCConfig.darkMode ? (hover ? 0xff3c3c3c : 0xff202020) : (hover ? 0xff8a8a8a : 0xff707070),
                hover -> BCConfig.darkMode ? (hover ? 0xff909090 : 0xff555555) : 0xff111111);
        feedButton.setTooltip(() -> List.of(feedModeInfo(tile.smeltingLogic.feedMode.get())));
        Constraints.size(feedButton, 90, 12);
        feedButton.placeInside(root, LayoutPos.TOP_LEFT, 44, 190);
        // Each press either opens the popup or closes the one already open.
        feedButton.onPress(() -> toggleFeedModePopup(root, tile));
    }

    @Unique
    private void toggleFeedModePopup(GuiElement<?> root, TileDraconiumChest tile) {
        // A second press closes the open popup and clears the field so the next press rebuilds it.
        if (retrodraconic$feedModePopup != null) {
            root.removeChild(retrodraconic$feedModePopup);
            retrodraconic$feedModePopup = null;
            return;
        }

        GuiElement<?> popup = new GuiElement<>(root);
        popup.setZStacking(false);
        // Marks the popup's area as excluded for JEI so JEI does not draw over it.
        popup.jeiExclude();
        retrodraconic$feedModePopup = popup;

        Constraints.size(popup, 90, 54);
        // The feed button spans y 190 to 202, so the popup starts just below it at 203. Its 54
        // pixel height fits at most four 12 pixel rows at 13 pixel steps, since the fourth row
        // runs from 40 to 52.
        popup.placeInside(root, LayoutPos.TOP_LEFT, 44, 203);

        // Tooltip-style background bound to the popup's bounds.
        GuiRectangle background = GuiRectangle.toolTipBackground(popup);
        Constraints.bind(background, popup);

        SmeltingLogic.FeedMode[] modes = SmeltingLogic.FeedMode.values();
        for (int i = 0; i < modes.length; i++) {
            SmeltingLogic.FeedMode mode = modes[i];
            // The mode currently set on the tile gets the highlight fill, and the border changes
            // colour on hover.
            GuiButton button = GuiButton.flatColourButton(popup,
                    () -> feedModeName(mode),
                    hover -> mode == tile.smeltingLogic.feedMode.get() ? 0xff4a315e :
                            (hover ? 0xff3a204a : 0xff160d1f),
                    hover -> hover ? 0xffe6b24a : 0xff5a2b79)
                    .onPress(() -> {
                        // Selecting a mode stores it on the tile's smelting logic, removes the
                        // popup and clears the field, so the next button press opens a fresh
                        // popup.
                        tile.smeltingLogic.feedMode.set(mode);
                        root.removeChild(popup);
                        retrodraconic$feedModePopup = null;
                    })
                    .setTooltipDelay(5);
            button.setTooltip(() -> List.of(feedModeInfo(mode)));
            Constraints.size(button, 88, 12);
            button.placeInside(popup, LayoutPos.TOP_LEFT, 1, 1 + i * 13);
        }

        // Brings the popup in front of the slots and bars it overlaps.
        root.bringChildToForeground(popup);
    }

    @Unique
    private void addModernButtons(GuiElement<?> root, TileDraconiumChest tile) {
        // From 7 pixels inside the right edge, a column stacks downward: the theme button, the
        // colour picker button and the redstone switch.
        ButtonRow buttonRow = new ButtonRow(root, Direction.DOWN).setSpacing(1);
        buttonRow.placeInside(root, LayoutPos.TOP_RIGHT, -7, 188);
        buttonRow.addButton(parent -> RETRO_TOOLKIT.createThemeButton(parent));
        buttonRow.addButton(parent -> RETRO_TOOLKIT.createIconButton(parent, 12, BCGuiTextures.getter("color_picker"))
                        .setTooltip(RETRO_TOOLKIT.translate("color_picker"))
                        .onPress(() -> {
                            // Each press builds a new picker that reads and writes tile.colour
                            // through its getter and setter, and stores it in the shadowed field.
                            colourDialog = GuiColourPicker.create(root, ColourState.create(tile.colour::get, tile.colour::set), false);
                            colourDialog.enableCursors(true);
                            colourDialog.getContentElement().jeiExclude();
                            // An outside click is blocked and cancels the dialog, and the cancel
                            // button is disabled.
                            colourDialog.setBlockOutsideClicks(true);
                            colourDialog.setCancelOnOutsideClick(true);
                            colourDialog.getCancelButton().setEnabled(false);
                            // The move handle spans the dialog's full height, so the whole dialog
                            // can be dragged.
                            colourDialog.addMoveHandle((int) colourDialog.ySize());
                            colourDialog.placeInside(root, LayoutPos.BOTTOM_RIGHT, -16, -10);
                        })
        );
        buttonRow.addButton(parent -> RETRO_TOOLKIT.createRSSwitch(parent, tile));
    }

    @Unique
    private static Component feedModeLabel(TileDraconiumChest tile) {
        // The current mode name is passed as the argument of the label key.
        return Component.translatable("gui.retrodraconic.draconium_chest.feed_mode",
                feedModeName(tile.smeltingLogic.feedMode.get()));
    }

    @Unique
    private static Component feedModeName(SmeltingLogic.FeedMode mode) {
        return Component.translatable("gui.retrodraconic.draconium_chest.feed." + mode.localKey());
    }

    @Unique
    private static Component feedModeInfo(SmeltingLogic.FeedMode mode) {
        // The description key is looked up through the toolkit, under the chest's prefix.
        return RETRO_TOOLKIT.translate("feed." + mode.localKey() + ".info");
    }

    @Unique
    private static Supplier<Material> themedRetroTexture(String baseName) {
        // Appends "_dark" in dark mode, for example "draconium_chest_burn_112" becomes
        // "draconium_chest_burn_112_dark". The choice is made each time the supplier is read.
        return () -> RetroGuiTextures.get(BCConfig.darkMode ? baseName + "_dark" : baseName);
    }

    /**
     * Two lines: stored and maximum energy with comma grouping, then the energy cost per smelt
     * tick for the installed core tier.
     */
    @Unique
    private static List<Component> energyTooltip(TileDraconiumChest tile) {
        long stored = tile.opStorage.getOPStored();
        long max = tile.opStorage.getMaxOPStored();
        // The cast relies on the tile mixin having added DraconiumChestCoreAccess to the chest
        // tile.
        DraconiumChestCoreTier tier = ((DraconiumChestCoreAccess) tile).retrodraconic$getCoreTier();
        return List.of(
                Component.translatable("gui.retrodraconic.draconium_chest.energy",
                        Utils.addCommas(stored), Utils.addCommas(max)),
                Component.translatable("gui.retrodraconic.draconium_chest.energy_usage",
                        Utils.addCommas(tier.energyPerSmeltTick()))
        );
    }

    /**
     * Five lines: the core title, what the slot accepts, the tier name, the speed multiplier with
     * its energy cost per smelt tick, and the ore-doubling line.
     */
    @Unique
    private static List<Component> coreTooltip(TileDraconiumChest tile) {
        DraconiumChestCoreTier tier = ((DraconiumChestCoreAccess) tile).retrodraconic$getCoreTier();
        return List.of(
                Component.translatable("gui.retrodraconic.draconium_chest_core"),
                Component.translatable("gui.retrodraconic.draconium_chest.core_accepts"),
                Component.translatable("gui.retrodraconic.draconium_chest.core_bonus", tierName(tier)),
                Component.translatable("gui.retrodraconic.draconium_chest.core_smelt_bonus",
                        formatMultiplier(tier.speedMultiplier()), Utils.addCommas(tier.energyPerSmeltTick())),
                Component.translatable("gui.retrodraconic.draconium_chest.core_ore_doubling")
        );
    }

    @Unique
    private static Component tierName(DraconiumChestCoreTier tier) {
        return Component.translatable("tooltip.retrodraconic.level." + tier.localKey());
    }

    @Unique
    private static String formatMultiplier(float value) {
        // Locale.ROOT keeps the decimal point a '.' in every locale; for example 1.5f becomes
        // "1.50".
        return String.format(Locale.ROOT, "%.2f", value);
    }
}

/*
 * Shows a client HUD panel for the modular item in the player's main or off hand. The panel lists
 * the item's name, its upgrade levels from UpgradeDisplayHandler and up to eight HUD-flagged
 * config properties. Each tick rebuilds the line list, resizes the panel to fit and advances a
 * fade. The panel stays fully opaque for a set delay after its content last changed, then eases
 * toward a lower opacity that render applies when drawing. Outside edit mode render draws nothing
 * until a tick has produced lines. The user options cycle through fixed steps from the context
 * menu and are saved to and loaded from NBT.
 */
package com.alritor.retrodraconic.client;

import codechicken.lib.gui.modular.elements.GuiContextMenu;
import codechicken.lib.gui.modular.lib.GuiRender;

import com.brandon3055.brandonscore.api.hud.AbstractHudElement;
import com.brandon3055.brandonscore.api.math.Vector2;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.config.ConfigProperty;
import com.brandon3055.draconicevolution.items.equipment.IModularItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Position, size and the enabled flag come from the base element; this class owns the content
 * lines, the fade state and the saved options.
 */
public class RetroUpgradeHudElement extends AbstractHudElement {

    private static final float DEFAULT_FADE_TRANSPARENCY = 0.95f;
    private static final int DEFAULT_FADE_DELAY_TICKS = 80;
    private static final int DEFAULT_FADE_DURATION_TICKS = 20;
    /**
     * Steps that the context menu cycles through; values read from NBT may fall between steps, and
     * cycling then snaps to the nearest step before moving on.
     */
    private static final float[] FADE_TRANSPARENCY_STEPS = new float[]{0.0f, 0.25f, 0.5f, 0.75f, 0.85f, 0.9f, 0.95f};
    private static final int[] FADE_DELAY_STEPS = new int[]{20, 40, 60, 80, 100, 160};
    private static final int[] FADE_DURATION_STEPS = new int[]{0, 10, 20, 40, 60};

    /**
     * Caps only the settings section; upgrade lines have no cap, so the panel can still grow tall
     * with many upgrades.
     */
    private static final int MAX_SETTING_LINES = 8;
    private static final int BACKGROUND_COLOR = 0x100010;
    private static final int BORDER_START_COLOR = 0x2E4B89;
    private static final int BORDER_END_COLOR = 0x170044;

    private final Minecraft mc = Minecraft.getInstance();
    /**
     * Rebuilt from scratch every tick, then read by updateSize, updateAnimation and render.
     */
    private final List<Component> displayLines = new ArrayList<>();

    /**
     * Set only at the end of a tick that found lines, or by setupExample; outside edit mode render
     * skips while it is false.
     */
    private boolean renderHud;
    private boolean showUpgrades = true;
    private boolean showSettings = true;
    private float hudOpacity = 1.0f;
    private float fadeTransparency = DEFAULT_FADE_TRANSPARENCY;
    private int fadeDelayTicks = DEFAULT_FADE_DELAY_TICKS;
    private int fadeDurationTicks = DEFAULT_FADE_DURATION_TICKS;
    /**
     * Counts ticks the current signature has stayed unchanged; it returns to zero when the content
     * changes or nothing is shown.
     */
    private int visibleTicks;
    private String lastSignature = "";
    private float scale = 1.0f;

    /**
     * The initial 145x30 size holds only until updateSize runs on the first tick that shows lines.
     */
    public RetroUpgradeHudElement() {
        super(new Vector2(0.985, 0.82));
        width = 145;
        height = 30;
    }

    @Override
    public void addConfigElements(GuiContextMenu menu) {
        super.addConfigElements(menu);
        menu.addOption(
                () -> Component.translatable("hud.retrodraconic.retro_upgrade_hud.upgrades." + showUpgrades),
                runDirty(() -> showUpgrades = !showUpgrades),
                Component.translatable("hud.retrodraconic.retro_upgrade_hud.upgrades.info")
        );
        menu.addOption(
                () -> Component.translatable("hud.retrodraconic.retro_upgrade_hud.settings." + showSettings),
                runDirty(() -> showSettings = !showSettings),
                Component.translatable("hud.retrodraconic.retro_upgrade_hud.settings.info")
        );
        menu.addOption(
                () -> Component.translatable("hud.retrodraconic.retro_upgrade_hud.scale", Math.round(scale * 100)),
                runDirty(() -> scale = scale >= 1.5f ? 0.75f : scale + 0.25f),
                Component.translatable("hud.retrodraconic.retro_upgrade_hud.scale.info")
        );
        menu.addOption(
                () -> Component.translatable("hud.retrodraconic.retro_upgrade_hud.fade_transparency", Math.round(fadeTransparency * 100)),
                runDirty(() -> fadeTransparency = cycleFloat(fadeTransparency, FADE_TRANSPARENCY_STEPS)),
                Component.translatable("hud.retrodraconic.retro_upgrade_hud.fade_transparency.info")
        );
        menu.addOption(
                () -> Component.translatable("hud.retrodraconic.retro_upgrade_hud.fade_delay", formatSeconds(fadeDelayTicks)),
                runDirty(() -> fadeDelayTicks = cycleInt(fadeDelayTicks, FADE_DELAY_STEPS)),
                Component.translatable("hud.retrodraconic.retro_upgrade_hud.fade_delay.info")
        );
        menu.addOption(
                () -> Component.translatable("hud.retrodraconic.retro_upgrade_hud.fade_duration", formatSeconds(fadeDurationTicks)),
                runDirty(() -> fadeDurationTicks = cycleInt(fadeDurationTicks, FADE_DURATION_STEPS)),
                Component.translatable("hud.retrodraconic.retro_upgrade_hud.fade_duration.info")
        );
    }

    /**
     * Scaled size, matching the pose scale in render; a panel 150 wide at scale 1.25 reports
     * 187.5.
     */
    public double width() {
        return width * scale;
    }

    public double height() {
        return height * scale;
    }

    /**
     * Clears the output first so stale lines never outlive a tick that returns early. Edit mode
     * shows the example no matter what is held. An open screen, no player, no modular item in
     * hand, or no lines each reset the fade, so the panel comes back fully opaque.
     */
    public void tick(boolean editMode) {
        displayLines.clear();
        renderHud = false;

        if (!enabled) return;

        if (editMode) {
            setupExample();
            return;
        }

        if (mc.screen != null || mc.player == null) {
            resetAnimation();
            return;
        }

        ItemStack stack = findDisplayStack(mc.player);
        if (stack.isEmpty()) {
            resetAnimation();
            return;
        }

        List<Component> lines = buildDisplayLines(stack);
        if (lines.isEmpty()) {
            resetAnimation();
            return;
        }

        // Order matters: updateSize and updateAnimation both read displayLines, so the lines must
        // be in place first.
        displayLines.addAll(lines);
        updateSize();
        updateAnimation(stack);
        renderHud = true;
    }

    public void render(GuiRender render, float partialTicks, boolean editMode) {
        if (!enabled || (!renderHud && !editMode)) return;

        // Translating before scaling keeps the top-left corner at the anchor while everything
        // drawn below uses unscaled coordinates.
        render.pose().translate(xPos(), yPos(), 0);
        render.pose().scale(scale, scale, 1);

        // Opacity becomes a 0-255 alpha, so hudOpacity 0.05 gives 13; edit mode ignores the fade,
        // and a fully faded panel is not drawn.
        int alpha = editMode ? 255 : Math.round(clamp(hudOpacity, 0f, 1f) * 255f);
        if (!editMode && alpha <= 0) return;

        // Background and end border are fainter than the text: alpha 13 gives a background of 9
        // and an end border of 11, while edit mode uses fixed 210, 230 and 200.
        render.toolTipBackground(0, 0, width, height,
                withAlpha(BACKGROUND_COLOR, editMode ? 210 : Math.round(alpha * 0.72f)),
                withAlpha(BORDER_START_COLOR, editMode ? 230 : alpha),
                withAlpha(BORDER_END_COLOR, editMode ? 200 : Math.round(alpha * 0.82f)));
        render.flush();

        // Lines start 4 px from the top-left and step down 10 px each, matching the 10-per-line
        // height from updateSize.
        double y = 4;
        int textAlpha = editMode ? 255 : alpha;
        for (Component line : displayLines) {
            render.drawString(line, 4, y, withAlpha(0xFFFFFF, textAlpha), true);
            y += 10;
        }
    }

    @Override
    public void writeNBT(CompoundTag nbt) {
        super.writeNBT(nbt);
        nbt.putBoolean("show_upgrades", showUpgrades);
        nbt.putBoolean("show_settings", showSettings);
        nbt.putFloat("scale", scale);
        nbt.putFloat("fade_transparency", fadeTransparency);
        nbt.putInt("fade_delay_ticks", fadeDelayTicks);
        nbt.putInt("fade_duration_ticks", fadeDurationTicks);
    }

    @Override
    public void readNBT(CompoundTag nbt) {
        super.readNBT(nbt);
        // Missing keys fall back to defaults, and the booleans default to true. Numbers are
        // clamped to ranges wider than the step arrays, so a delay of 200 stays until the next
        // cycle snaps it to 160 and moves on to 20.
        showUpgrades = !nbt.contains("show_upgrades") || nbt.getBoolean("show_upgrades");
        showSettings = !nbt.contains("show_settings") || nbt.getBoolean("show_settings");
        scale = nbt.contains("scale") ? Math.max(0.75f, Math.min(1.5f, nbt.getFloat("scale"))) : 1.0f;
        fadeTransparency = nbt.contains("fade_transparency") ? clamp(nbt.getFloat("fade_transparency"), 0f, 0.95f) : DEFAULT_FADE_TRANSPARENCY;
        fadeDelayTicks = nbt.contains("fade_delay_ticks") ? clamp(nbt.getInt("fade_delay_ticks"), 0, 200) : DEFAULT_FADE_DELAY_TICKS;
        fadeDurationTicks = nbt.contains("fade_duration_ticks") ? clamp(nbt.getInt("fade_duration_ticks"), 0, 100) : DEFAULT_FADE_DURATION_TICKS;
    }

    /**
     * Fixed sample content for edit mode, forced fully opaque; it leaves the fade counters and
     * signature alone.
     */
    private void setupExample() {
        displayLines.add(Component.translatable("hud.retrodraconic.retro_upgrade_hud.example_item").withStyle(ChatFormatting.GOLD));
        displayLines.add(Component.translatable("tooltip.retrodraconic.upgrades").withStyle(ChatFormatting.BLUE));
        displayLines.add(Component.translatable("tooltip.retrodraconic.upgrade.energy")
                .withStyle(ChatFormatting.BLUE)
                .append(Component.literal(": ").withStyle(ChatFormatting.GRAY))
                .append(Component.translatable("tooltip.retrodraconic.level.wyvern").withStyle(ChatFormatting.LIGHT_PURPLE)));
        displayLines.add(Component.translatable("hud.retrodraconic.retro_upgrade_hud.settings").withStyle(ChatFormatting.BLUE));
        displayLines.add(Component.literal("AOE: 3x3").withStyle(ChatFormatting.AQUA));
        updateSize();
        hudOpacity = 1.0f;
        renderHud = true;
    }

    /**
     * The main hand wins over the off hand; only a non-empty modular item qualifies, otherwise
     * EMPTY is returned.
     */
    private ItemStack findDisplayStack(Player player) {
        ItemStack mainHand = player.getMainHandItem();
        if (canDisplay(mainHand)) return mainHand;

        ItemStack offHand = player.getOffhandItem();
        if (canDisplay(offHand)) return offHand;

        return ItemStack.EMPTY;
    }

    private boolean canDisplay(ItemStack stack) {
        return !stack.isEmpty() && stack.getItem() instanceof IModularItem;
    }

    /**
     * Returns an empty list when both sections are empty or turned off, which tick treats as
     * nothing to show. Otherwise it gives a gold item-name title, then each non-empty section
     * under its own blue header.
     */
    private List<Component> buildDisplayLines(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        List<Component> upgradeLines = showUpgrades ? UpgradeDisplayHandler.getUpgradeLines(stack) : List.of();
        List<Component> settingLines = showSettings ? getSettingLines(stack) : List.of();
        if (upgradeLines.isEmpty() && settingLines.isEmpty()) return lines;

        lines.add(stack.getHoverName().copy().withStyle(ChatFormatting.GOLD));
        if (!upgradeLines.isEmpty()) {
            lines.add(Component.translatable("tooltip.retrodraconic.upgrades").withStyle(ChatFormatting.BLUE));
            lines.addAll(upgradeLines);
        }
        if (!settingLines.isEmpty()) {
            lines.add(Component.translatable("hud.retrodraconic.retro_upgrade_hud.settings").withStyle(ChatFormatting.BLUE));
            lines.addAll(settingLines);
        }
        return lines;
    }

    /**
     * A missing module host gives no lines. Only properties flagged for the HUD are listed, as
     * name: value, and the try block closes the host once the loop ends.
     */
    private List<Component> getSettingLines(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        ModuleHost host = DECapabilities.getHost(stack);
        if (host == null) return lines;

        try (ModuleHost moduleHost = host) {
            for (ConfigProperty property : host.getProperties()) {
                if (!property.showOnHud()) continue;

                MutableComponent line = property.getDisplayName().copy()
                        .withStyle(ChatFormatting.BLUE)
                        .append(Component.literal(": ").withStyle(ChatFormatting.GRAY))
                        .append(property.getDisplayValue().copy().withStyle(ChatFormatting.AQUA));

                lines.add(line);
                // Checked after adding, so the list holds at most MAX_SETTING_LINES entries.
                if (lines.size() >= MAX_SETTING_LINES) break;
            }
        }

        return lines;
    }

    /**
     * Width is the widest line plus 8 px padding but at least 120; height is 10 per line plus 6,
     * so five lines give 56.
     */
    private void updateSize() {
        double lineWidth = 0;
        for (Component line : displayLines) {
            lineWidth = Math.max(lineWidth, mc.font.width(line));
        }

        width = Math.max(120, lineWidth + 8);
        height = displayLines.size() * 10 + 6;
    }

    /**
     * The signature joins the item name and every line's text with '|'. Any change, such as a
     * level or setting changing or a different item, shows the panel fully opaque again and
     * restarts the delay without counting this tick.
     */
    private void updateAnimation(ItemStack stack) {
        String signature = stack.getHoverName().getString() + "|" + displayLines.stream()
                .map(Component::getString)
                .collect(Collectors.joining("|"));

        if (!signature.equals(lastSignature)) {
            lastSignature = signature;
            visibleTicks = 0;
            hudOpacity = 1.0f;
            return;
        }

        // With the defaults (delay 80, duration 20, transparency 0.95), the target after tick 80
        // is 0.05 and the step is 0.95/20 = 0.0475, so opacity reaches 0.05 by tick 100. A
        // duration of 0 jumps straight to the target, and the 0.01 floor keeps the step positive
        // when the target is 1.
        visibleTicks++;
        float target = visibleTicks <= fadeDelayTicks ? 1.0f : getFadedOpacity();
        if (visibleTicks > fadeDelayTicks && fadeDurationTicks > 0) {
            hudOpacity = approach(hudOpacity, target, Math.max(0.01f, (1.0f - target) / fadeDurationTicks));
        } else {
            hudOpacity = target;
        }
    }

    /**
     * Called whenever nothing is shown, so the next item displayed starts unfaded with a fresh
     * delay.
     */
    private void resetAnimation() {
        lastSignature = "";
        visibleTicks = 0;
        hudOpacity = 1.0f;
    }

    private float getFadedOpacity() {
        return clamp(1.0f - fadeTransparency, 0f, 1f);
    }

    /**
     * Moves value toward target by step, stopping exactly at target instead of overshooting.
     */
    private static float approach(float value, float target, float step) {
        if (value < target) return Math.min(target, value + step);
        return Math.max(target, value - step);
    }

    /**
     * Finds the nearest step, with ties going to the earlier one, and returns the next step,
     * wrapping around: 0.95 gives 0.0, and 0.3 snaps to 0.25 and gives 0.5.
     */
    private static float cycleFloat(float value, float[] values) {
        int index = 0;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < values.length; i++) {
            float currentDistance = Math.abs(values[i] - value);
            if (currentDistance < distance) {
                distance = currentDistance;
                index = i;
            }
        }
        return values[(index + 1) % values.length];
    }

    /**
     * Integer twin of cycleFloat: 80 moves to 100, and 200 loaded from NBT snaps to 160 and wraps
     * to 20.
     */
    private static int cycleInt(int value, int[] values) {
        int index = 0;
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < values.length; i++) {
            int currentDistance = Math.abs(values[i] - value);
            if (currentDistance < distance) {
                distance = currentDistance;
                index = i;
            }
        }
        return values[(index + 1) % values.length];
    }

    /**
     * Converts ticks to seconds at 20 per second, with a dot as the decimal mark in any locale, so
     * 80 gives 4.0s.
     */
    private static String formatSeconds(int ticks) {
        return String.format(Locale.ROOT, "%.1fs", ticks / 20f);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Places the alpha, clamped to 0-255, in the top byte over the low 24 colour bits, so 0xFFFFFF
     * with 128 gives 0x80FFFFFF.
     */
    private static int withAlpha(int rgb, int alpha) {
        return (Math.max(0, Math.min(255, alpha)) << 24) | (rgb & 0xFFFFFF);
    }
}

// Stand-in for BrandonsCore's AbstractHudElement (com.brandon3055.brandonscore.api.hud): a movable HUD element.
package com.brandon3055.brandonscore.api.hud;

import codechicken.lib.gui.modular.elements.GuiContextMenu;
import com.brandon3055.brandonscore.api.math.Vector2;
import net.minecraft.nbt.CompoundTag;

public abstract class AbstractHudElement {
    protected Vector2 pos;
    protected boolean enabled = true;
    protected double width = 100, height = 20;
    /**
     * Screen size is fixed at 1920x1080 here, unlike BrandonsCore, which reads the game window.
     */
    protected int screenWidth = 1920, screenHeight = 1080;

    public AbstractHudElement(Vector2 defaultPos) { this.pos = defaultPos; }

    public double width() { return width; }

    public double height() { return height; }

    public void addConfigElements(GuiContextMenu menu) {}

    public double xPos() { return Math.max(0, pos.x * screenWidth - width()); }

    public double yPos() { return Math.max(0, pos.y * screenHeight - height()); }

    public void markDirty() { }

    protected Runnable runDirty(Runnable action) { return () -> { action.run(); markDirty(); }; }

    public void writeNBT(CompoundTag nbt) {
        nbt.putDouble("x", pos.x);
        nbt.putDouble("y", pos.y);
        nbt.putBoolean("enabled", enabled);
    }

    public void readNBT(CompoundTag nbt) {
        if (nbt.contains("x")) pos = new Vector2(nbt.getDouble("x"), nbt.getDouble("y"));
        if (nbt.contains("enabled")) enabled = nbt.getBoolean("enabled");
    }
}

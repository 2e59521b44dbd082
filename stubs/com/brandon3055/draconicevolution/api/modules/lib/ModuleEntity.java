// Stand-in for Draconic Evolution's ModuleEntity: an installed module at a grid position in a host.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;

import net.minecraft.world.item.ItemStack;

public class ModuleEntity<T extends ModuleData<T>> {
    protected final Module<T> module;
    protected ModuleHost host;
    protected int gridX;
    protected int gridY;

    public ModuleEntity(Module<T> module) {
        this.module = module;
    }

    public Module<T> getModule() {
        return module;
    }

    public void setHost(ModuleHost host) {
        this.host = host;
    }

    public void setPos(int x, int y) {
        gridX = x;
        gridY = y;
    }

    public int getGridX() {
        return gridX;
    }

    public int getGridY() {
        return gridY;
    }

    public int getWidth() {
        return module.getType().getDefaultWidth();
    }

    public int getHeight() {
        return module.getType().getDefaultHeight();
    }

    public int getMaxGridX() {
        return gridX + getWidth();
    }

    public int getMaxGridY() {
        return gridY + getHeight();
    }

    public boolean intersects(ModuleEntity<?> other) {
        return other != this && gridX < other.getMaxGridX() && other.gridX < getMaxGridX()
                && gridY < other.getMaxGridY() && other.gridY < getMaxGridY();
    }

    public void tick(ModuleContext context) {
    }

    public void loadEntityFromStack(ItemStack stack, ModuleContext context) {
    }

    public void saveEntityToStack(ItemStack stack, ModuleContext context) {
    }
}

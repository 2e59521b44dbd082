// Stand-in for Minecraft's player Inventory (net.minecraft.world.entity.player): 36 items, 4 armor, 1 offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }
    /**
     * A selected index past the hotbar (9 to 35) returns that slot here, where Minecraft gives an
     * empty stack.
     */
    public ItemStack getSelected() { return items.get(selected); }
    @Override public int getContainerSize() { return 41; }
    private List<ItemStack> part(int i) { return i < 36 ? items : i < 40 ? armor : offhand; }
    private int local(int i) { return i < 36 ? i : i < 40 ? i - 36 : i - 40; }
    @Override public ItemStack getItem(int i) { return i < 0 || i >= 41 ? ItemStack.EMPTY : part(i).get(local(i)); }
    @Override public void setItem(int i, ItemStack stack) { if (i >= 0 && i < 41) part(i).set(local(i), stack); }
    @Override public void setChanged() {}
}

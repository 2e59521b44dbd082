// Stand-in for Minecraft's Player (net.minecraft.world.entity.player): inventory-backed equipment, abilities, menus.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public Player(Level level) { super(level); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean isLocalPlayer() { return false; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.getSelected();
        if (slot == EquipmentSlot.OFFHAND) return inventory.offhand.get(0);
        if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) return inventory.armor.get(slot.getIndex());
        // Minecraft's Player returns empty for the body slot; this stub uses the LivingEntity map.
        return super.getItemBySlot(slot);
    }
    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = getItemBySlot(slot);
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) inventory.armor.set(slot.getIndex(), stack);
        else { super.setItemSlot(slot, stack); return; }
        onEquipItem(slot, old, stack);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        int id = containerCounter = containerCounter % 100 + 1;
        // Nothing is closed first and a failed creation leaves containerMenu null; Minecraft's
        // server player closes the open menu first.
        containerMenu = provider.createMenu(id, inventory, this);
        return containerMenu == null ? OptionalInt.empty() : OptionalInt.of(id);
    }
}

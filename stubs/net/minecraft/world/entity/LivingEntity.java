// Stand-in for Minecraft's LivingEntity (net.minecraft.world.entity): equipment, health, item use, attributes.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    /** Equip sounds played by onEquipItem (slot of each). */
    public final List<EquipmentSlot> equipSounds = new ArrayList<>();
    public float xxa, yya, zza;
    public int deathTime;
    private float health = 20.0F;
    public boolean fallFlying;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    public LivingEntity(Level level) { super(level); }
    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = getItemBySlot(slot);
        equipment.put(slot, stack);
        onEquipItem(slot, old, stack);
    }
    /**
     * Minecraft plays a sound only on the server, after the first tick and for an item equipable
     * in this slot; this stub records every change.
     */
    public void onEquipItem(EquipmentSlot slot, ItemStack oldItem, ItemStack newItem) {
        if (!(oldItem.isEmpty() && newItem.isEmpty()) && !ItemStack.isSameItemSameComponents(oldItem, newItem)) {
            equipSounds.add(slot);
        }
    }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public Iterable<ItemStack> getArmorSlots() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS), getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
        useItemRemaining = useItem.getUseDuration(this);
    }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Minecraft returns null for an attribute the entity lacks; this stub creates one.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public boolean isFallFlying() { return fallFlying; }
    public void setHealth(float health) { this.health = health; }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Damage comes straight off health, with no armor or hurt cooldown as in Minecraft.
        if (isInvulnerable() || isDeadOrDying()) return false;
        health -= amount;
        return true;
    }
    @Override
    public void tick() {
        if (isUsingItem() && useItemRemaining > 0) useItemRemaining--;
        if (isDeadOrDying()) tickDeath();
    }
    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20) discard();
    }
}

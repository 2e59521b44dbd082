// Stand-in for Minecraft's Item (with the NeoForge IItemExtension hooks the mod overrides): recorded properties and default hooks.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
    private final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    @Override public Item asItem() { return this; }
    Map<DataComponentType<?>, Object> defaultComponents() { return properties.components; }
    public int getDefaultMaxStackSize() { return properties.maxStackSize; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) { }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public boolean isEnchantable(ItemStack stack) { return properties.maxStackSize == 1 && properties.maxDamage > 0; }
    public boolean isBarVisible(ItemStack stack) { return false; }
    /**
     * Always full width and green whatever the damage, unlike Minecraft, which sizes and colours
     * the bar from the stack's damage.
     */
    public int getBarWidth(ItemStack stack) { return 13; }
    public int getBarColor(ItemStack stack) { return 0x00FF00; }
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) { return false; }
    public boolean canBeHurtBy(ItemStack stack, DamageSource source) { return true; }

    public String getCreatorModId(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? null : id.getNamespace();
    }

    @Override public String toString() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    public interface TooltipContext {
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        /**
         * The rarity is dropped here, unlike Minecraft, which stores it as the item's rarity
         * component.
         */
        public Properties rarity(Rarity rarity) { return this; }
        /**
         * Sets nothing here, unlike Minecraft, which gives the item a fire-resistant component.
         */
        public Properties fireResistant() { return this; }
    }
}

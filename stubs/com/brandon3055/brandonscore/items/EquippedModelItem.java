// Stand-in for BrandonsCore's EquippedModelItem (com.brandon3055.brandonscore.items): an item worn with its own model.
package com.brandon3055.brandonscore.items;

import com.brandon3055.brandonscore.client.render.EquippedItemModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface EquippedModelItem {
    EquippedItemModel getExtendedModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> parentModel, boolean slim);
}

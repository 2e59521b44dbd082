/*
 * A modular chestpiece that keeps all of ModularChestpiece's behavior and only replaces its worn
 * appearance. On the client it returns the awakened chestpiece model from RetroArmorModelBridge,
 * built from the parent humanoid model. The entity, stack, slot and slim arguments do not affect
 * the result.
 */
package com.alritor.retrodraconic.item;

import com.brandon3055.brandonscore.client.render.EquippedItemModel;
import com.brandon3055.draconicevolution.init.TechProperties;
import com.brandon3055.draconicevolution.items.equipment.ModularChestpiece;
import com.alritor.retrodraconic.client.RetroArmorModelBridge;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class AwakenedChaoticChestpiece extends ModularChestpiece {
    public AwakenedChaoticChestpiece(TechProperties properties) {
        super(properties);
    }

    /**
     * Client-only, so this model hook is stripped from dedicated-server builds, where the
     * rendering classes it uses are absent.
     */
    @OnlyIn(Dist.CLIENT)
    @NotNull
    @Override
    public EquippedItemModel getExtendedModel(@NotNull LivingEntity entity, @NotNull ItemStack stack, EquipmentSlot slot, @NotNull HumanoidModel<?> parentModel, boolean slim) {
        return RetroArmorModelBridge.getAwakenedChestpieceModel(parentModel);
    }
}

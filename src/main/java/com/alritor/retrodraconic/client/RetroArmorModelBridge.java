/*
 * Supplies the equipped-armor model for retro armor items. It keeps one model per item instance
 * and rebuilds that model only when the stack's armor texture prefix changes. Every call copies
 * the parent model's properties onto the cached model before returning it.
 */
package com.alritor.retrodraconic.client;

import com.brandon3055.brandonscore.client.render.EquippedItemModel;
import com.alritor.retrodraconic.client.model.RetroArmorModel;
import com.alritor.retrodraconic.item.RetroModularArmorItem;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.ClientHooks;

import org.jetbrains.annotations.NotNull;

public final class RetroArmorModelBridge {
    /**
     * Identity keys suit registered items, which are single instances. Each entry remembers the
     * prefix its model was built with.
     */
    private static final Map<RetroModularArmorItem, CachedModel> MODELS = new IdentityHashMap<>();

    private RetroArmorModelBridge() {
    }

    @NotNull
    public static EquippedItemModel getExtendedModel(@NotNull RetroModularArmorItem item, @NotNull ItemStack stack, @NotNull HumanoidModel<?> parentModel) {
        String texturePrefix = item.getArmorTexturePrefix(stack);
        CachedModel cachedModel = MODELS.get(item);
        // Objects.equals lets a null prefix match a null prefix. Stacks of one item that alternate
        // between two prefixes rebuild the model on every switch.
        if (cachedModel == null || !Objects.equals(cachedModel.texturePrefix(), texturePrefix)) {
            cachedModel = new CachedModel(new RetroArmorModel<>(item.getTechLevel(), item.getArmorPiece(), texturePrefix), texturePrefix);
            MODELS.put(item, cachedModel);
        }

        RetroArmorModel<?> armorModel = cachedModel.model();
        ClientHooks.copyModelProperties(parentModel, armorModel);
        return armorModel;
    }

    private record CachedModel(RetroArmorModel<?> model, String texturePrefix) {
    }
}

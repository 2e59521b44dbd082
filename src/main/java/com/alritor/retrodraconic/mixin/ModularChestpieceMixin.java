/*
 * Swaps the chestpiece's extended armor model for a retro one. At the head of getExtendedModel it
 * builds or reuses a RetroArmorModel stored on the chestpiece instance, keyed by a texture prefix
 * taken from the stack's registry path. It then copies the parent humanoid model's properties onto
 * that model and returns it, which skips the original method. The stored model is rebuilt only
 * when the prefix differs from the one it was built with.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.client.render.EquippedItemModel;
import com.brandon3055.draconicevolution.items.equipment.ModularChestpiece;
import com.alritor.retrodraconic.client.model.RetroArmorModel;
import com.alritor.retrodraconic.item.RetroArmorPiece;

import java.util.Locale;
import java.util.Objects;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.ClientHooks;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ModularChestpiece.class, remap = false)
public abstract class ModularChestpieceMixin {

    /**
     * Read only to pass this chestpiece's tier into the RetroArmorModel constructor.
     */
    @Shadow
    @Final
    private TechLevel techLevel;

    /**
     * Stored model, null until the first call; it is reused across calls on the same chestpiece
     * instance.
     */
    @Unique
    private RetroArmorModel<?> retrodraconic$retroChestpieceModel;

    /**
     * Prefix the stored model was built with; null is a real value here meaning no prefix, hence
     * the Objects.equals comparison below.
     */
    @Unique
    private String retrodraconic$retroChestpieceTexturePrefix;

    @Inject(method = "getExtendedModel", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$useRetroChestpieceModel(
            @NotNull LivingEntity entity,
            @NotNull ItemStack stack,
            @NotNull EquipmentSlot slot,
            @NotNull HumanoidModel<?> parentModel,
            boolean slim,
            @NotNull CallbackInfoReturnable<EquippedItemModel> cir
    ) {
        var texturePrefix = retrodraconic$getTexturePrefix(stack);

        // Rebuilds when nothing is stored yet or the prefix changed, e.g. a model built with
        // "awakened_chaotic" followed by a stack whose path yields null.
        if (retrodraconic$retroChestpieceModel == null
                || !Objects.equals(retrodraconic$retroChestpieceTexturePrefix, texturePrefix)) {
            retrodraconic$retroChestpieceModel = new RetroArmorModel<>(
                    techLevel,
                    RetroArmorPiece.CHESTPLATE,
                    texturePrefix
            );
            retrodraconic$retroChestpieceTexturePrefix = texturePrefix;
        }

        var armorModel = Objects.requireNonNull(retrodraconic$retroChestpieceModel);
        // Copied on every call so the returned model reflects the parent model's current state
        // rather than the state from when it was built.
        ClientHooks.copyModelProperties(Objects.requireNonNull(parentModel), armorModel);
        cir.setReturnValue(armorModel);
    }

    @Unique
    private static String retrodraconic$getTexturePrefix(ItemStack stack) {
        // The lowercased registry path decides the prefix: only "awakened_chaotic_chestpiece" maps
        // to "awakened_chaotic", and every other item gives null.
        String itemPath = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().toLowerCase(Locale.ROOT);
        return itemPath.equals("awakened_chaotic_chestpiece") ? "awakened_chaotic" : null;
    }
}

/*
 * Adds a precondition to every fusion recipe's canStartCraft. At the head of the method
 * AwakenedChaosFusionGate.canUseInjectors is consulted, and a false answer forces canStartCraft to
 * return false before the recipe's own checks run. A true answer lets the original method continue
 * as usual.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.api.crafting.IFusionInventory;
import com.brandon3055.draconicevolution.api.crafting.IFusionRecipe;
import com.alritor.retrodraconic.util.AwakenedChaosFusionGate;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = IFusionRecipe.class, remap = false)
public interface IFusionRecipeMixin {
    @Inject(method = "canStartCraft", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$requireAwakenedChaosInjectors(IFusionInventory inventory, Level level, Consumer<Component> userStatus, CallbackInfoReturnable<Boolean> cir) {
        IFusionRecipe recipe = (IFusionRecipe) this;
        // The gate receives the userStatus consumer, so any status it reports goes through the
        // same channel as the recipe's own messages.
        if (!AwakenedChaosFusionGate.canUseInjectors(recipe, inventory, level, userStatus)) {
            cir.setReturnValue(false);
        }
    }
}

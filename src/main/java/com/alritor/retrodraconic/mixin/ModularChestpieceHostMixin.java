/*
 * Hooks ModularChestpiece.instantiateHost so that every module host it builds also gets the
 * inertia suppression property from RetroFlightSettings, keyed to the chestpiece's tech level read
 * through the shadowed field. The property is added to the returned host after construction, and
 * the return value itself is not replaced.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.items.equipment.ModularChestpiece;
import com.alritor.retrodraconic.util.RetroFlightSettings;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ModularChestpiece.class, remap = false)
public abstract class ModularChestpieceHostMixin {
    /**
     * Shadow of the chestpiece's final tech level field, used only as a read-only input to the
     * flight setting.
     */
    @Shadow
    @Final
    private TechLevel techLevel;

    @Inject(method = "instantiateHost", at = @At("RETURN"))
    private void retrodraconic$addFlightInertiaSetting(ItemStack stack, CallbackInfoReturnable<ModuleHostImpl> cir) {
        RetroFlightSettings.addInertiaSuppressionProperty(cir.getReturnValue(), this.techLevel);
    }
}

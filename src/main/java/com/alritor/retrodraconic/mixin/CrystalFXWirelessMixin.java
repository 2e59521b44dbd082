/*
 * Recolours wireless crystal particles. Each setColor call inside CrystalFXWireless.render has its
 * RGBA arguments replaced when the effect's tile is a wireless IO crystal of chaotic tier or
 * above.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalWirelessIO;
import com.brandon3055.draconicevolution.client.render.effect.CrystalFXWireless;
import com.alritor.retrodraconic.client.render.CrystalFXBaseAccessor;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(value = CrystalFXWireless.class, remap = false)
public abstract class CrystalFXWirelessMixin {

    @ModifyArgs(method = "render", at = @At(value = "INVOKE",
        target = "Lcom/mojang/blaze3d/vertex/VertexConsumer;setColor(FFFF)Lcom/mojang/blaze3d/vertex/VertexConsumer;"))
    private void retrodraconic$colourChaoticWirelessParticle(Args args) {
        // This cast works because the CrystalFXBase mixin makes that class implement the accessor
        // interface.
        BlockEntity tile = ((CrystalFXBaseAccessor) this).retrodraconic$getTile();
        if (tile instanceof TileCrystalWirelessIO crystal && crystal.getTier() >= TechLevel.CHAOTIC.index) {
            // The colour is fixed, mostly red and fully opaque. Lower-tier crystals and other
            // tiles keep the original arguments.
            args.set(0, 0.95F);
            args.set(1, 0.08F);
            args.set(2, 0.025F);
            args.set(3, 1F);
        }
    }
}

/*
 * Takes over the start of block breaking for modular mining tools so that the area break uses a
 * mining depth from RetroToolSettings. Without enough energy for a harvest, and outside creative
 * instabuild, the break is refused. Otherwise the AOE radius and safe flag are read from the
 * module host, stored host properties override them, and the result of breakAOEBlocks is returned.
 * The original onBlockStartBreak body is skipped on both paths.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.AOEData;
import com.brandon3055.draconicevolution.init.EquipCfg;
import com.brandon3055.draconicevolution.items.equipment.IModularMiningTool;
import com.alritor.retrodraconic.util.RetroToolSettings;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = IModularMiningTool.class, remap = false)
public interface IModularMiningToolMixin {
    @Inject(method = "onBlockStartBreak", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$useMiningDepth(ItemStack stack, BlockPos pos, Player player, CallbackInfoReturnable<Boolean> cir) {
        IModularMiningTool tool = (IModularMiningTool) this;
        // Creative instabuild bypasses the energy check; a refused break returns false without
        // breaking anything.
        if (tool.getEnergyStored(stack) < EquipCfg.energyHarvest && !player.getAbilities().instabuild) {
            cir.setReturnValue(false);
            return;
        }

        // try-with-resources closes the host once breakAOEBlocks has returned.
        try (ModuleHost host = DECapabilities.getHost(stack)) {
            // AOEData(0) is the default passed for a tool without AOE module data, giving an aoe
            // of 0.
            int aoe = host.getModuleData(ModuleTypes.AOE, new AOEData(0)).aoe();
            boolean aoeSafe = false;

            // A stored mining_aoe property replaces the module value, and aoe_safe stays false
            // when absent.
            if (host.hasInt("mining_aoe")) {
                aoe = host.getInt("mining_aoe").getValue();
            }
            if (host.hasBool("aoe_safe")) {
                aoeSafe = host.getBool("aoe_safe").getValue();
            }

            cir.setReturnValue(tool.breakAOEBlocks(host, stack, pos, aoe, RetroToolSettings.getActiveMiningDepth(stack, host), player, aoeSafe));
        }
    }
}

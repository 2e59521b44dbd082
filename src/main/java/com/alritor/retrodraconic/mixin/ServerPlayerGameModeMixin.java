/*
 * Intercepts the server's block-destroy step so a modular mining tool breaks its area of effect
 * using a mining depth from RetroToolSettings instead of the stock start-break hook. When the held
 * stack is such a tool and has a module host, the area size and safe-mode flag come from its
 * module data and properties, and the tool's breakAOEBlocks supplies the result. Any other stack
 * falls through to onBlockStartBreak unchanged.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.capability.PropertyProvider;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.AOEData;
import com.brandon3055.draconicevolution.init.EquipCfg;
import com.brandon3055.draconicevolution.items.equipment.IModularMiningTool;
import com.alritor.retrodraconic.util.RetroToolSettings;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ServerPlayerGameMode.class)
public abstract class ServerPlayerGameModeMixin {

    @Redirect(
        method = "destroyBlock",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/item/ItemStack;onBlockStartBreak(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/entity/player/Player;)Z",
            remap = false
        )
    )
    private boolean retrodraconic$useMiningDepth(ItemStack stack, BlockPos pos, Player player) {
        if (stack.getItem() instanceof IModularMiningTool tool) {
            // Below the per-harvest energy cost, and outside creative, the area break is skipped;
            // returning false leaves destroyBlock to carry on as an ordinary single-block break.
            if (tool.getEnergyStored(stack) < EquipCfg.energyHarvest && !player.getAbilities().instabuild) {
                return false;
            }

            ModuleHost host = stack.getCapability(DECapabilities.MODULE_HOST_CAPABILITY).orElse(null);
            if (host != null) {
                // Size starts from the installed AOE module, or 0 when there is none; a mining_aoe
                // property overrides it, so module size 2 with the property at 1 breaks with 1.
                int aoe = host.getModuleData(ModuleTypes.AOE, new AOEData(0)).aoe();
                boolean aoeSafe = false;
                PropertyProvider properties = stack.getCapability(DECapabilities.PROPERTY_PROVIDER_CAPABILITY).orElse(null);
                if (properties != null && properties.hasInt("mining_aoe")) aoe = properties.getInt("mining_aoe").getValue();
                if (properties != null && properties.hasBool("aoe_safe")) aoeSafe = properties.getBool("aoe_safe").getValue();
                return tool.breakAOEBlocks(host, stack, pos, aoe, RetroToolSettings.getActiveMiningDepth(stack, host), player, aoeSafe);
            }
        }
        return stack.onBlockStartBreak(pos, player);
    }
}

// Stand-in for Draconic Evolution's IModularMiningTool (items.equipment): area mining with energy.
package com.brandon3055.draconicevolution.items.equipment;

import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.AOEData;
import com.brandon3055.draconicevolution.init.EquipCfg;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * onBlockStartBreak needs energyHarvest OP unless the player is in creative, then reads the AOE
 * radius and the aoe_safe setting from the host. breakAOEBlocks breaks a square of side 2r+1
 * across the axis on which the block lies farthest from the player's eyes. It charges
 * energyHarvest for each block and stops once the stored energy runs short.
 */
public interface IModularMiningTool extends IModularEnergyItem {
    /** Returns true when the tool broke the area itself (the single vanilla break is then skipped). */
    default boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
        if (getEnergyStored(stack) < EquipCfg.energyHarvest && !player.getAbilities().instabuild) {
            return false;
        }
        try (ModuleHost host = DECapabilities.getHost(stack)) {
            if (host == null) return false;
            int aoe = host.getModuleData(ModuleTypes.AOE, new AOEData(0)).aoe();
            boolean aoeSafe = host.hasBool("aoe_safe") && host.getBool("aoe_safe").getValue();
            return breakAOEBlocks(host, stack, pos, aoe, 0, player, aoeSafe);
        }
    }

    /** Breaks a (2r+1)² plane facing the player, max(1, depth) layers deep away from the player. */
    default boolean breakAOEBlocks(ModuleHost host, ItemStack stack, BlockPos pos, int breakRadius, int breakDepth, Player player, boolean aoeSafe) {
        if (breakRadius <= 0 && breakDepth <= 1) return false;
        Level level = player.level();
        double dx = pos.getX() + 0.5 - player.getX(), dy = pos.getY() + 0.5 - (player.getY() + 1.62), dz = pos.getZ() + 0.5 - player.getZ();
        int axis = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz) ? 0 : Math.abs(dy) >= Math.abs(dz) ? 1 : 2;
        int sign = (axis == 0 ? dx : axis == 1 ? dy : dz) < 0 ? -1 : 1;
        boolean creative = player.getAbilities().instabuild;
        IOPStorage storage = stack.getCapability(CapabilityOP.ITEM);
        int r = Math.max(0, breakRadius);
        for (int d = 0; d < Math.max(1, breakDepth); d++) {
            for (int a = -r; a <= r; a++) {
                for (int b = -r; b <= r; b++) {
                    int[] o = new int[3];
                    o[axis] = d * sign;
                    o[(axis + 1) % 3] = a;
                    o[(axis + 2) % 3] = b;
                    BlockPos p = new BlockPos(pos.getX() + o[0], pos.getY() + o[1], pos.getZ() + o[2]);
                    if (level.getBlockState(p).isAir() || (aoeSafe && level.getBlockEntity(p) != null)) continue;
                    if (!creative) {
                        if (storage == null || storage.getOPStored() < EquipCfg.energyHarvest) return true;
                        storage.modifyEnergyStored(-EquipCfg.energyHarvest);
                    }
                    level.destroyBlock(p, !creative);
                }
            }
        }
        return true;
    }
}

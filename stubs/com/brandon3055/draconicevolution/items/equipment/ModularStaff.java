// Stand-in for Draconic Evolution's ModularStaff (items.equipment): the modular staff.
package com.brandon3055.draconicevolution.items.equipment;

import static com.brandon3055.draconicevolution.api.modules.ModuleCategory.*;

import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.ModuleCfg;
import com.brandon3055.draconicevolution.init.TechProperties;
import net.minecraft.world.item.ItemStack;

public class ModularStaff extends TieredModularItem implements IModularMiningTool {
    public ModularStaff(DETier tier, TechProperties properties) { super(tier, properties); }

    @Override
    public ModuleHostImpl instantiateHost(ItemStack stack) {
        return new ModuleHostImpl(techLevel, ModuleCfg.staffWidth(techLevel), ModuleCfg.toolHeight(techLevel), "staff", ModuleCfg.removeInvalidModules, MINING_TOOL, TOOL_AXE, TOOL_SHOVEL, TOOL_HOE, MELEE_WEAPON);
    }
}

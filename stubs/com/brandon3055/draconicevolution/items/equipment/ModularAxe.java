// Stand-in for Draconic Evolution's ModularAxe (items.equipment): the modular axe.
package com.brandon3055.draconicevolution.items.equipment;

import static com.brandon3055.draconicevolution.api.modules.ModuleCategory.*;

import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.ModuleCfg;
import com.brandon3055.draconicevolution.init.TechProperties;
import net.minecraft.world.item.ItemStack;

public class ModularAxe extends TieredModularItem implements IModularMiningTool {
    public ModularAxe(DETier tier, TechProperties properties) { super(tier, properties); }

    @Override
    public ModuleHostImpl instantiateHost(ItemStack stack) {
        return new ModuleHostImpl(techLevel, ModuleCfg.toolWidth(techLevel), ModuleCfg.toolHeight(techLevel), "axe", ModuleCfg.removeInvalidModules, MINING_TOOL, TOOL_AXE, MELEE_WEAPON);
    }
}

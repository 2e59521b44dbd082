// Stand-in for Draconic Evolution's DraconiumCapacitor (items.tools): a modular energy item whose host is named "capacitor".
package com.brandon3055.draconicevolution.items.tools;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.EquipCfg;
import com.brandon3055.draconicevolution.init.ModuleCfg;
import com.brandon3055.draconicevolution.init.TechProperties;
import com.brandon3055.draconicevolution.items.equipment.IModularEnergyItem;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DraconiumCapacitor extends Item implements IModularEnergyItem {
    private final TechLevel techLevel;

    public DraconiumCapacitor(TechProperties properties) {
        super(properties);
        this.techLevel = properties.getTechLevel();
    }

    @Override
    public TechLevel getTechLevel() { return techLevel; }

    @Override
    public ModuleHostImpl instantiateHost(ItemStack stack) {
        return new ModuleHostImpl(techLevel, ModuleCfg.toolWidth(techLevel), ModuleCfg.toolHeight(techLevel), "capacitor", ModuleCfg.removeInvalidModules);
    }

    @Override
    public ModularOPStorage instantiateOPStorage(ItemStack stack, Supplier<ModuleHost> hostSupplier) {
        return new ModularOPStorage(hostSupplier, EquipCfg.getBaseEnergy(techLevel), EquipCfg.getBaseTransfer(techLevel));
    }
}

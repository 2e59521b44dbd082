// Stand-in base for Draconic Evolution's tiered modular tools (items.equipment): tier, tech level, OP storage.
package com.brandon3055.draconicevolution.items.equipment;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.init.EquipCfg;
import com.brandon3055.draconicevolution.init.TechProperties;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class TieredModularItem extends Item implements IModularEnergyItem {
    protected final TechLevel techLevel;
    protected final DETier itemTier;

    protected TieredModularItem(DETier tier, TechProperties properties) {
        super(properties);
        this.itemTier = tier;
        this.techLevel = tier.getTechLevel();
    }

    public DETier getItemTier() { return itemTier; }

    @Override
    public TechLevel getTechLevel() { return techLevel; }

    @Override
    public ModularOPStorage instantiateOPStorage(ItemStack stack, Supplier<ModuleHost> hostSupplier) {
        return new ModularOPStorage(hostSupplier, EquipCfg.getBaseEnergy(techLevel), EquipCfg.getBaseTransfer(techLevel));
    }
}

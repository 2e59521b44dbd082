// Stand-in for Draconic Evolution's ModularChestpiece (items.equipment): the modular chestpiece.
package com.brandon3055.draconicevolution.items.equipment;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.client.render.EquippedItemModel;
import com.brandon3055.brandonscore.items.EquippedModelItem;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.EquipCfg;
import com.brandon3055.draconicevolution.init.ModuleCfg;
import com.brandon3055.draconicevolution.init.TechProperties;
import java.util.function.Supplier;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;

public class ModularChestpiece extends ArmorItem implements IModularArmor, IModularEnergyItem, EquippedModelItem {
    private final TechLevel techLevel;
    private EquippedItemModel model;

    public ModularChestpiece(TechProperties properties) {
        super(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, properties);
        this.techLevel = properties.getTechLevel();
    }

    @Override
    public TechLevel getTechLevel() { return techLevel; }

    @Override
    public ModuleHostImpl instantiateHost(ItemStack stack) {
        return new ModuleHostImpl(techLevel, ModuleCfg.toolWidth(techLevel), ModuleCfg.toolHeight(techLevel), "chestpiece", ModuleCfg.removeInvalidModules, ModuleCategory.CHESTPIECE);
    }

    @Override
    public ModularOPStorage instantiateOPStorage(ItemStack stack, Supplier<ModuleHost> hostSupplier) {
        return new ModularOPStorage(hostSupplier, EquipCfg.getBaseEnergy(techLevel) * 2, EquipCfg.getBaseTransfer(techLevel) * 2);
    }

    /** DE's chestpiece model; drawing is not rebuilt, so it draws nothing. */
    @Override
    public EquippedItemModel getExtendedModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> parentModel, boolean slim) {
        if (model == null) model = (e, pose, buffers, s, light, overlay, partialTicks) -> {};
        return model;
    }
}

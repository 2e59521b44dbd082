// Stand-in for Draconic Evolution's ShieldControlEntity: keeps shield points charged from the host item's OP storage.
package com.brandon3055.draconicevolution.api.modules.entities;

import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.ShieldControlData;
import com.brandon3055.draconicevolution.api.modules.data.ShieldData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleContext;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.brandon3055.draconicevolution.api.modules.lib.StackModuleContext;
import com.brandon3055.draconicevolution.init.EquipCfg;
import com.brandon3055.draconicevolution.init.ItemData;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ShieldControlEntity extends ModuleEntity<ShieldControlData> {
    private final SaveData data = new SaveData();
    private boolean conflict;
    private ItemStack currentStack = ItemStack.EMPTY;

    public ShieldControlEntity(Module<ShieldControlData> module) {
        super(module);
    }

    // Mixin target: getOPStored() and modifyEnergyStored(J) each called twice on IOPStorage: passive draw, then recharge.
    @Override
    public void tick(ModuleContext context) {
        IOPStorage storage = context.getOpStorage();
        if (storage == null) return;
        LivingEntity entity = null;
        if (context instanceof StackModuleContext stackContext) {
            entity = stackContext.getEntity();
            currentStack = stackContext.getStack();
            loadEntityFromStack(currentStack, context);
        }
        ShieldData shield = getShieldData(entity);
        data.capacity = conflict ? 0 : shield.shieldCapacity();
        if (data.shieldPoints > data.capacity) data.shieldPoints = data.capacity;

        if (data.shieldPoints > 0) {
            long passive = Math.max(1L, (long) data.shieldPoints);
            if (storage.getOPStored() > 0) {
                storage.modifyEnergyStored(-passive);
            } else {
                data.shieldPoints = 0;
            }
        }

        if (data.coolDown > 0) {
            data.coolDown--;
        } else if (data.shieldPoints < data.capacity && shield.shieldRecharge() > 0) {
            double costPerPoint = Math.max(shield.shieldRecharge() * EquipCfg.energyShieldChg, EquipCfg.energyShieldChg);
            double wanted = Math.min(data.capacity - data.shieldPoints, shield.shieldRecharge() / 20D);
            if (storage.getOPStored() > 0) {
                long paid = storage.modifyEnergyStored(-(long) Math.ceil(wanted * costPerPoint));
                data.shieldPoints = Math.min(data.capacity, data.shieldPoints + paid / costPerPoint);
            }
        }

        if (context instanceof StackModuleContext stackContext) saveEntityToStack(stackContext.getStack(), context);
    }

    private ShieldData getShieldData(LivingEntity entity) {
        conflict = false;
        if (entity != null) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack other = entity.getItemBySlot(slot);
                if (other == currentStack || other.isEmpty()) continue;
                try (ModuleHost otherHost = DECapabilities.getHost(other)) {
                    if (otherHost != null && otherHost.getModuleData(ModuleTypes.SHIELD_CONTROLLER) != null) conflict = true;
                }
            }
        }
        return host == null ? new ShieldData(0, 0) : host.getModuleData(ModuleTypes.SHIELD_BOOST, new ShieldData(0, 0));
    }

    @Override
    public void loadEntityFromStack(ItemStack stack, ModuleContext context) {
        data.capacity = stack.getOrDefault(ItemData.SHIELD_MODULE_CAP.get(), 0);
        data.shieldPoints = stack.getOrDefault(ItemData.SHIELD_MODULE_POINTS.get(), 0D);
        data.coolDown = stack.getOrDefault(ItemData.SHIELD_MODULE_COOLDWN.get(), 0);
    }

    @Override
    public void saveEntityToStack(ItemStack stack, ModuleContext context) {
        stack.set(ItemData.SHIELD_MODULE_CAP.get(), data.capacity);
        stack.set(ItemData.SHIELD_MODULE_POINTS.get(), data.shieldPoints);
        stack.set(ItemData.SHIELD_MODULE_COOLDWN.get(), data.coolDown);
    }

    public int getShieldCapacity() {
        return data.capacity;
    }

    public double getShieldPoints() {
        return data.shieldPoints;
    }

    public int getShieldCoolDown() {
        return data.coolDown;
    }

    private static class SaveData {
        private double shieldPoints;
        private int capacity;
        private int coolDown;
    }
}

// Stand-in for Draconic Evolution's ModularBow (items.equipment): the modular bow (draw, energy, DE arrows).
package com.brandon3055.draconicevolution.items.equipment;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.ProjectileData;
import com.brandon3055.draconicevolution.api.modules.data.SpeedData;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.entity.projectile.DraconicArrowEntity;
import com.brandon3055.draconicevolution.init.EquipCfg;
import com.brandon3055.draconicevolution.init.ModuleCfg;
import com.brandon3055.draconicevolution.init.TechProperties;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ModularBow extends Item implements IModularEnergyItem {
    private final TechLevel techLevel;

    public ModularBow(TechProperties properties) {
        super(properties);
        this.techLevel = properties.getTechLevel();
    }

    @Override
    public TechLevel getTechLevel() { return techLevel; }

    @Override
    public ModuleHostImpl instantiateHost(ItemStack stack) {
        return new ModuleHostImpl(techLevel, ModuleCfg.toolWidth(techLevel), ModuleCfg.toolHeight(techLevel), "bow", ModuleCfg.removeInvalidModules, ModuleCategory.RANGED_WEAPON);
    }

    @Override
    public ModularOPStorage instantiateOPStorage(ItemStack stack, Supplier<ModuleHost> hostSupplier) {
        return new ModularOPStorage(hostSupplier, EquipCfg.getBaseEnergy(techLevel), EquipCfg.getBaseTransfer(techLevel));
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 72000; }

    /** Ticks to full draw: 20, shortened by speed modules. */
    public static int getChargeTicks(ItemStack stack, HolderLookup.Provider provider) {
        double speed = 0;
        try (ModuleHost host = DECapabilities.getHost(stack)) {
            if (host != null) speed = host.getModuleData(ModuleTypes.SPEED, new SpeedData(0)).speedMultiplier();
        }
        return Math.max(1, (int) Math.round(20 / (1 + Math.max(0, speed))));
    }

    public static float getPowerForTime(int ticks, ItemStack stack, HolderLookup.Provider provider) {
        float f = ticks / (float) getChargeTicks(stack, provider);
        f = (f * f + f * 2F) / 3F;
        return Math.min(f, 1F);
    }

    /** OP needed for one shot: the base shot cost raised by projectile modules. */
    public static long calculateShotEnergy(ItemStack stack, HolderLookup.Provider provider) {
        return baseShotEnergy(stack);
    }

    private static long baseShotEnergy(ItemStack stack) {
        double multiplier = 1;
        try (ModuleHost host = DECapabilities.getHost(stack)) {
            if (host != null) {
                ProjectileData data = host.getModuleData(ModuleTypes.PROJ_MODIFIER, new ProjectileData(0, 0, 0, 0, 0));
                multiplier += data.velocity() + data.damage() + data.penetration();
            }
        }
        return (long) (EquipCfg.energyShoot * multiplier);
    }

    /** Auto fire: with an auto fire module installed, a fully drawn bow shoots by itself. */
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
        boolean autoFire;
        try (ModuleHost host = DECapabilities.getHost(stack)) {
            autoFire = host != null && host.getModuleData(ModuleTypes.AUTO_FIRE) != null;
        }
        if (autoFire && getPowerForTime(getUseDuration(stack, entity) - remainingUseTicks, stack, level.registryAccess()) >= 1F) {
            releaseUsing(stack, level, entity, remainingUseTicks);
            entity.stopUsingItem();
        }
    }

    // energyRequired must stay the first long local (ModularBowMixin @ModifyVariable ordinal 0, which adds its own
    // extra to the base cost, so not read through calculateShotEnergy); one addFreshEntity call.
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        long energyRequired = baseShotEnergy(stack);
        float power = getPowerForTime(getUseDuration(stack, entity) - timeLeft, stack, level.registryAccess());
        if (power < 0.1F) return;
        boolean creative = entity instanceof Player player && player.getAbilities().instabuild;
        IOPStorage storage = stack.getCapability(CapabilityOP.ITEM);
        if (!creative && (storage == null || storage.getOPStored() < energyRequired)) return;
        if (!level.isClientSide()) {
            DraconicArrowEntity arrow = new DraconicArrowEntity(level, entity, stack);
            arrow.setBaseDamage(arrow.getBaseDamage() * (1 + power));
            level.addFreshEntity(arrow);
            if (!creative) storage.modifyEnergyStored(-energyRequired);
        }
    }
}

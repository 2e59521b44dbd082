/*
 * Extends module hosts with a built-in shield controller, virtual upgrade data and awakened
 * chaotic base bonuses. After loadData it can strip the modules RetroUpgradeHelper manages
 * virtually. For eligible hosts it blacklists the shield controller type, drops controllers not at
 * the built-in position, and adds one tier-chosen controller at that fixed off-grid spot. Every
 * getModuleData result passes through RetroUpgradeHelper's virtual data and then an awakened
 * chaotic bonus step. Reads and edits of moduleEntities in this class are done inside blocks
 * synchronized on that list.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.DataComponentAccessor;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.DamageData;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.data.ProjectileData;
import com.brandon3055.draconicevolution.api.modules.data.SpeedData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.DEModules;
import com.alritor.retrodraconic.init.ModModules;
import com.alritor.retrodraconic.init.RetroConfig;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;

import java.util.List;
import java.util.Locale;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ModuleHostImpl.class, remap = false)
public abstract class ModuleHostImplMixin {

    // Grid position that marks the built-in shield controller; any other position is a manually installed one
    @Unique
    private static final int RETRODRACONIC_BUILT_IN_MODULE_POS = -1024;

    @Shadow
    @Final
    private String providerName;

    @Shadow
    @Final
    private TechLevel techLevel;

    @Shadow
    @Final
    private List<ModuleEntity<?>> moduleEntities;

    @Shadow
    private DataComponentAccessor dataAccess;

    /**
     * Runs at TAIL so the freshly loaded module list is edited. Managed modules are removed before
     * the eligibility check, so removal also applies to hosts that get no controller.
     */
    @Inject(method = "loadData", at = @At("TAIL"))
    private void retrodraconic$addBuiltInShieldController(CallbackInfo ci) {
        if (RetroConfig.usesVirtualUpgradeData()) {
            retrodraconic$removeManagedRetroModules();
        }

        if (!retrodraconic$shouldProvideBuiltInShieldController()) {
            return;
        }

        var host = (ModuleHostImpl)(Object)this;
        host.blackListType(ModuleTypes.SHIELD_CONTROLLER);
        // A controller already at the built-in position survives this, so the check below then
        // returns early and no second one is added.
        retrodraconic$removeManualShieldControllers();

        if (retrodraconic$hasShieldController()) {
            return;
        }

        var module = retrodraconic$getShieldControllerModule();
        // The module lookup returns null for tech levels without a mapping, and such a host gets
        // no built-in controller.
        if (module == null) {
            return;
        }

        var entity = module.createEntity();
        // The -1024 position on both axes is what retrodraconic$removeManualShieldControllers uses
        // to keep this entity on later loads.
        entity.setPos(RETRODRACONIC_BUILT_IN_MODULE_POS, RETRODRACONIC_BUILT_IN_MODULE_POS);
        entity.setHost(host);

        synchronized (moduleEntities) {
            moduleEntities.add(entity);
        }
    }

    @Unique
    private boolean retrodraconic$shouldProvideBuiltInShieldController() {
        // Both chestpiece providers always qualify. "retro_" providers also need a data accessor,
        // and then either classic mechanics or shield upgrades. Anything else, including a null
        // name, does not qualify.
        if ("chestpiece".equals(providerName) || "awakened_chaotic_chestpiece".equals(providerName)) {
            return true;
        }
        if (providerName != null && providerName.startsWith("retro_") && dataAccess != null) {
            if (RetroConfig.usesClassic12Mechanics()) {
                return true;
            }
            return RetroUpgradeHelper.hasShieldUpgrades(dataAccess);
        }
        return false;
    }

    /**
     * Runs at RETURN so the original data is computed first; the result is then always replaced.
     */
    @Inject(method = "getModuleData", at = @At("RETURN"), cancellable = true)
    private <T extends ModuleData<T>> void retrodraconic$addVirtualUpgradeData(
            ModuleType<T> moduleType,
            CallbackInfoReturnable<T> cir
    ) {
        var tier = retrodraconic$itemTier();
        // The tier and provider name let the helper scale virtual data per item; its output is the
        // base for the awakened bonus below.
        var virtualData = RetroUpgradeHelper.getVirtualModuleData(moduleType, cir.getReturnValue(), dataAccess, tier, providerName);
        cir.setReturnValue(retrodraconic$addAwakenedChaosBaseData(moduleType, virtualData));
    }

    @Unique
    private <T extends ModuleData<T>> T retrodraconic$addAwakenedChaosBaseData(ModuleType<T> moduleType, T data) {
        // A null provider becomes "" so every contains check fails and data comes back unchanged.
        var provider = providerName == null ? "" : providerName.toLowerCase(Locale.ROOT);
        if (!provider.contains("awakened_chaotic")) {
            return data;
        }

        ModuleData<?> bonus = null;
        // Branches are exclusive per module type. For "awakened_chaotic_bow", DAMAGE gives a bonus
        // of 0 so no bonus, PROJ_MODIFIER gives the projectile bonus, and SPEED gives 0.2 because
        // "bow" is in the tool list.
        if (moduleType == ModuleTypes.DAMAGE) {
            var damage = retrodraconic$awakenedChaosDamageBonus(provider);
            if (damage > 0D) {
                bonus = new DamageData(damage);
            }
        } else if (moduleType == ModuleTypes.PROJ_MODIFIER && provider.contains("bow")) {
            bonus = new ProjectileData(0.1F, 0.05F, 0F, 0.25F, 8F);
        } else if (moduleType == ModuleTypes.SPEED && retrodraconic$isAwakenedChaosToolProvider(provider)) {
            bonus = new SpeedData(0.2D);
        }

        if (bonus == null) {
            return data;
        }

        @SuppressWarnings("unchecked")
        var typedBonus = (T)bonus;
        // With no original data the bonus stands alone; otherwise the two are merged through
        // combine.
        return data == null ? typedBonus : data.combine(typedBonus);
    }

    @Unique
    private boolean retrodraconic$isAwakenedChaosToolProvider(String provider) {
        return provider.contains("staff")
                || provider.contains("sword")
                || provider.contains("axe")
                || provider.contains("pickaxe")
                || provider.contains("shovel")
                || provider.contains("hoe")
                || provider.contains("bow");
    }

    @Unique
    private double retrodraconic$awakenedChaosDamageBonus(String provider) {
        // Order matters: "staff" is tested first, and because "pickaxe" contains "axe", the axe
        // line excludes it. So "awakened_chaotic_pickaxe" gets 4 while "awakened_chaotic_axe" gets
        // 12.
        if (provider.contains("staff")) return 18D;
        if (provider.contains("sword")) return 10D;
        if (provider.contains("axe") && !provider.contains("pickaxe")) return 12D;
        if (provider.contains("pickaxe") || provider.contains("shovel") || provider.contains("hoe")) return 4D;
        return 0D;
    }

    @Unique
    private int retrodraconic$itemTier() {
        if (providerName != null && providerName.toLowerCase(Locale.ROOT).contains("awakened_chaotic")) {
            return 5;
        }
        return switch (techLevel) {
            case WYVERN -> 2;
            case DRACONIC -> 3;
            case CHAOTIC -> 4;
            default -> 1;
        };
    }

    @Unique
    private boolean retrodraconic$hasShieldController() {
        synchronized (moduleEntities) {
            return moduleEntities.stream()
                    .anyMatch(entity -> entity.getModule().getType() == ModuleTypes.SHIELD_CONTROLLER);
        }
    }

    @Unique
    private void retrodraconic$removeManualShieldControllers() {
        synchronized (moduleEntities) {
            // Removes a controller if either grid coordinate differs from -1024, so only the
            // built-in entity is kept.
            moduleEntities.removeIf(entity ->
                    entity.getModule().getType() == ModuleTypes.SHIELD_CONTROLLER
                            && (entity.getGridX() != RETRODRACONIC_BUILT_IN_MODULE_POS
                            || entity.getGridY() != RETRODRACONIC_BUILT_IN_MODULE_POS));
        }
    }

    @Unique
    private void retrodraconic$removeManagedRetroModules() {
        synchronized (moduleEntities) {
            // The host is marked dirty only when removeIf actually removed something, so a load
            // that changes nothing does not mark the host dirty.
            if (moduleEntities.removeIf(entity -> RetroUpgradeHelper.isVirtualManagedModule(entity, providerName))) {
                var host = (ModuleHostImpl)(Object)this;
                host.markDirty();
            }
        }
    }

    @Unique
    private com.brandon3055.draconicevolution.api.modules.Module<?> retrodraconic$getShieldControllerModule() {
        // Awakened chaotic providers use this mod's own controller. Others map by tech level, and
        // any unmapped level returns null.
        if (providerName != null && providerName.toLowerCase(Locale.ROOT).contains("awakened_chaotic")) {
            return ModModules.AWAKENED_CHAOTIC_SHIELD_CONTROL.get();
        }
        return switch (techLevel) {
            case WYVERN -> DEModules.WYVERN_SHIELD_CONTROL.get();
            case DRACONIC -> DEModules.DRACONIC_SHIELD_CONTROL.get();
            case CHAOTIC -> DEModules.CHAOTIC_SHIELD_CONTROL.get();
            default -> null;
        };
    }
}

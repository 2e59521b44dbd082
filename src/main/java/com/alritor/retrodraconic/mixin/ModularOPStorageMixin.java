/*
 * Under classic 1.12 mechanics, this replaces the energy capacity and transfer limits of modular
 * item storage with legacy values from RetroUpgradeHelper. Each limit getter is intercepted at its
 * head and overridden only when retrodraconic$classicHost returns a host; otherwise the original
 * computation runs. After updateDataAccess, stored energy is lowered to the classic capacity if it
 * exceeds it. Limits equal to Long.MAX_VALUE pass through unchanged, so unlimited storages stay
 * unlimited.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.api.power.OPStorage;
import com.brandon3055.draconicevolution.api.DataComponentAccessor;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.alritor.retrodraconic.init.RetroConfig;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;

import java.util.Locale;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ModularOPStorage.class, remap = false)
public abstract class ModularOPStorageMixin extends OPStorage {

    /**
     * Item data accessor, passed to the capacity helper so installed upgrades can affect the
     * result.
     */
    @Shadow
    private DataComponentAccessor dataAccess;

    /**
     * Exists only so the class compiles against OPStorage's constructor; Mixin does not merge
     * constructors of a mixin class into the target.
     */
    private ModularOPStorageMixin(long capacity) {
        super(capacity);
    }

    /**
     * The body never runs; Mixin binds calls to the target's own getHost.
     */
    @Shadow
    private ModuleHost getHost() {
        throw new AssertionError();
    }

    @Inject(method = "getMaxOPStored", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$getClassicCapacity(CallbackInfoReturnable<Long> cir) {
        var classicCapacity = retrodraconic$classicCapacity();
        if (classicCapacity != null) {
            cir.setReturnValue(classicCapacity);
        }
    }

    @Inject(method = "maxReceive", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$getClassicMaxReceive(CallbackInfoReturnable<Long> cir) {
        // The inherited maxReceive field is used only to tell an unlimited rate apart; any finite
        // rate is replaced by the legacy one.
        var classicTransfer = retrodraconic$classicTransfer(maxReceive);
        if (classicTransfer != null) {
            cir.setReturnValue(classicTransfer);
        }
    }

    @Inject(method = "maxExtract", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$getClassicMaxExtract(CallbackInfoReturnable<Long> cir) {
        var classicTransfer = retrodraconic$classicTransfer(maxExtract);
        if (classicTransfer != null) {
            cir.setReturnValue(classicTransfer);
        }
    }

    /**
     * Runs at TAIL, after the original update. If energy is then above the classic capacity, e.g.
     * 50,000,000 against 10,000,000, it is set to 10,000,000.
     */
    @Inject(method = "updateDataAccess", at = @At("TAIL"))
    private void retrodraconic$clampClassicEnergy(DataComponentAccessor dataAccess, CallbackInfo ci) {
        var classicCapacity = retrodraconic$classicCapacity();
        if (classicCapacity != null && energy > classicCapacity) {
            energy = classicCapacity;
        }
    }

    @Unique
    private Long retrodraconic$classicCapacity() {
        var host = retrodraconic$classicHost();
        if (host == null) {
            return null;
        }
        // An unlimited original capacity is kept rather than replaced by a finite legacy value.
        if (capacity == Long.MAX_VALUE) {
            return Long.MAX_VALUE;
        }
        // Capacity depends on stored data, tier and provider name, while transfer below depends
        // only on tier and provider name.
        return RetroUpgradeHelper.getLegacyFinalEnergyCapacity(dataAccess, retrodraconic$itemTier(host), host.getProviderName());
    }

    @Unique
    private Long retrodraconic$classicTransfer(long originalTransfer) {
        var host = retrodraconic$classicHost();
        if (host == null) {
            return null;
        }
        if (originalTransfer == Long.MAX_VALUE) {
            return Long.MAX_VALUE;
        }
        return RetroUpgradeHelper.getLegacyFinalEnergyTransfer(retrodraconic$itemTier(host), host.getProviderName());
    }

    @Unique
    private ModuleHostImpl retrodraconic$classicHost() {
        // With the config off this returns null, so every injection above falls through to the
        // original code.
        if (!RetroConfig.usesClassic12Mechanics()) {
            return null;
        }
        var host = getHost();
        // Only ModuleHostImpl exposes a provider name; any other host type, or a provider that is
        // not a classic energy provider, yields null.
        if (host instanceof ModuleHostImpl hostImpl) {
            return RetroUpgradeHelper.isClassicEnergyProvider(hostImpl.getProviderName()) ? hostImpl : null;
        }
        return null;
    }

    @Unique
    private static int retrodraconic$itemTier(ModuleHostImpl host) {
        var providerName = host.getProviderName();
        if (providerName != null && providerName.toLowerCase(Locale.ROOT).contains("awakened_chaotic")) {
            return 5;
        }
        return switch (host.getHostTechLevel()) {
            case WYVERN -> 2;
            case DRACONIC -> 3;
            case CHAOTIC -> 4;
            default -> 1;
        };
    }
}

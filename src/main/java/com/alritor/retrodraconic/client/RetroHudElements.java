/*
 * Declares a deferred registry for Brandon's Core HUD type holding one element, the retro upgrade
 * HUD. register attaches it to the mod event bus; it is called from client init only.
 */
package com.alritor.retrodraconic.client;

import com.brandon3055.brandonscore.api.hud.AbstractHudElement;
import com.brandon3055.brandonscore.client.hud.HudManager;
import com.alritor.retrodraconic.RetroDraconic;

import java.util.Objects;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class RetroHudElements {
    private static final DeferredRegister<AbstractHudElement> HUDS = DeferredRegister.create(HudManager.HUD_TYPE, RetroDraconic.MOD_ID);

    /**
     * The holder resolves once the registry events have run, and it constructs
     * RetroUpgradeHudElement through its no-argument constructor.
     */
    public static final DeferredHolder<AbstractHudElement, RetroUpgradeHudElement> RETRO_UPGRADE_HUD =
            HUDS.register("retro_upgrade_hud", RetroUpgradeHudElement::new);

    private RetroHudElements() {
    }

    public static void register(IEventBus modEventBus) {
        HUDS.register(Objects.requireNonNull(modEventBus));
    }
}

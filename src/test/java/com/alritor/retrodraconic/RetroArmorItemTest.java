/*
 * Checks retro armor through DE's capability lookups: the number of retro armor items, grid size
 * and provider name, and which modules each host accepts. It also covers energy capacity, a
 * dropped item's resistance to damage, the reported creator mod id under a client config, and
 * supported upgrades. host casts DE's host to ModuleHostImpl so that grid size and provider name
 * can be read.
 */
package com.alritor.retrodraconic;

import static com.alritor.retrodraconic.init.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.item.RetroModularArmorItem;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.DEModules;
import host.ModLoader;
import java.util.List;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

// Retro helmets, leggings and boots: host, energy, drop protection, creator mod id.
class RetroArmorItemTest {
    @Test
    void retroArmorHasItsHostEnergyAndDropProtection() throws Throwable {
        ModLoader.start();
        assertEquals(12, ITEMS.getEntries().stream().filter(h -> h.get() instanceof RetroModularArmorItem).count());
        ModuleHostImpl host = host(DRACONIC_HELMET.get());
        assertEquals(List.of(8, 6, "retro_helmet"), List.of(host.getGridWidth(), host.getGridHeight(), host.getProviderName()));
        // The draconic helmet host rejects DE's flight module, while the awakened chaotic boots
        // below accept the chaotic jump module.
        assertFalse(host.isModuleSupported(DEModules.DRACONIC_FLIGHT.get().createEntity()));
        host = host(AWAKENED_CHAOTIC_BOOTS.get());
        assertEquals(List.of(12, 9, "awakened_chaotic_boots"), List.of(host.getGridWidth(), host.getGridHeight(), host.getProviderName()));
        assertTrue(host.isModuleSupported(DEModules.CHAOTIC_JUMP.get().createEntity()));
        assertEquals(64_000_000L, new ItemStack(CHAOTIC_LEGGINGS.get()).getCapability(CapabilityOP.ITEM).getMaxOPStored());

        ItemEntity drop = new ItemEntity(new Level(false, null), 0, 64, 0, new ItemStack(WYVERN_BOOTS.get()));
        // A lifespan of 0 makes the first tick reach expiry. The later isRemoved check shows the
        // boots outlived both that and the arrow hit, while out-of-world damage still gets
        // through.
        drop.lifespan = 0;
        drop.tick();
        assertFalse(drop.hurt(new DamageSource(DamageTypes.ARROW), 5F));
        assertFalse(drop.isRemoved());
        assertTrue(drop.hurt(new DamageSource(DamageTypes.FELL_OUT_OF_WORLD), 5F));

        ItemStack helmet = new ItemStack(WYVERN_HELMET.get());
        // By default the item reports DE as its creator; with showRetroItemsAsDraconicEvolution
        // off it reports the mod's own id.
        assertEquals("draconicevolution", helmet.getItem().getCreatorModId(helmet));
        Configs.with("client", "showRetroItemsAsDraconicEvolution", false,
                () -> assertEquals("retrodraconic", helmet.getItem().getCreatorModId(helmet)));
        // Boots accept step_assist and the helmet refuses jump.
        assertTrue(WYVERN_BOOTS.get().supportsUpgrade("step_assist"));
        assertFalse(WYVERN_HELMET.get().supportsUpgrade("jump"));
    }

    static ModuleHostImpl host(Item item) {
        return (ModuleHostImpl) DECapabilities.getHost(new ItemStack(item));
    }
}

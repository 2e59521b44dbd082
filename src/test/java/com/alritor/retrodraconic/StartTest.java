/*
 * Starts the mod and checks what it registered. Each deferred register must hold the expected
 * number of entries. Each entry must resolve in the live registry under the mod's namespace. The
 * retro_upgrade serializer and the wyvern_staff_enabled condition codec must be found by id. The
 * set of applied mixins must equal the declared set. assertRegistered does the check for one
 * register, and id builds ids in the mod's namespace for the lookups here and in other tests.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.*;
import com.brandon3055.draconicevolution.api.DraconicAPI;
import com.brandon3055.draconicevolution.init.DEModules;
import host.MixinHost;
import host.ModLoader;
import java.util.TreeSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

// The loader starts the mod; its registries are filled and every mixin applies.
class StartTest {
    @Test
    void modStartsWithItsRegistriesAndMixins() throws Exception {
        // The test class must have been loaded by the host's class loader before ModLoader.start
        // runs, or the mixin check at the end would be meaningless.
        assertSame(MixinHost.loader, getClass().getClassLoader());
        ModLoader.start();
        assertInstanceOf(RetroDraconic.class, ModLoader.mod);
        assertTrue(DraconicAPI.MODULE_PROVIDERS.contains(RetroDraconic.MOD_ID));
        assertRegistered(Registries.BLOCK, ModBlocks.BLOCKS, 5);
        assertRegistered(Registries.ITEM, ModBlocks.ITEMS, 5);
        assertRegistered(Registries.ITEM, ModItems.ITEMS, 26);
        assertRegistered(DEModules.MODULE_KEY, ModModules.MODULES, 24);
        assertRegistered(Registries.ITEM, ModModules.ITEMS, 24);
        assertRegistered(Registries.MENU, ModMenus.MENUS, 1);
        assertRegistered(Registries.DATA_COMPONENT_TYPE, ModDataComponents.DATA_COMPONENT_TYPES, 4);
        assertRegistered(Registries.RECIPE_SERIALIZER, ModRecipeSerializers.SERIALIZERS, 1);
        assertSame(ModRecipeSerializers.RETRO_UPGRADE.get(), Registry.byKey(Registries.RECIPE_SERIALIZER).get(id("retro_upgrade")));
        assertTrue(Registry.byKey(NeoForgeRegistries.Keys.CONDITION_CODECS).containsKey(id("wyvern_staff_enabled")));
        // Copying the declared mixins into a TreeSet makes the comparison ignore order and
        // duplicates, so it passes only when applied() holds exactly the same names.
        assertEquals(new TreeSet<>(MixinHost.mixins()), MixinHost.applied());
    }

    static <T> void assertRegistered(ResourceKey<? extends Registry<T>> key, DeferredRegister<T> register, int count) {
        Registry<T> registry = Registry.byKey(key);
        // The exact count makes an entry that was added or dropped from a register fail here, not
        // just an entry with the wrong namespace.
        assertEquals(count, register.getEntries().size());
        for (DeferredHolder<T, ? extends T> holder : register.getEntries()) {
            ResourceLocation id = registry.getKey(holder.get());
            // A holder whose value is absent from the registry gets a null key, so the null case
            // compares null with MOD_ID and fails the assertion instead of throwing a
            // NullPointerException.
            assertEquals(RetroDraconic.MOD_ID, id == null ? null : id.getNamespace());
        }
    }

    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(RetroDraconic.MOD_ID, path);
    }
}

/*
 * Checks that every module item the mod registers maps to a module in DE's module registry, and
 * that the awakened modules derive their data from DE's chaotic ones. It also checks that the new
 * explosive-arrow and mining-depth data types merge across installed modules and write tooltip
 * rows. The helper data casts a module's data to whatever type the caller assigns it to. The
 * helper installed writes fresh module entities onto a stack, so the host built for that stack
 * reads them back.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.ModModules;
import com.alritor.retrodraconic.modules.data.ExplosiveArrowData;
import com.alritor.retrodraconic.modules.data.MiningDepthData;
import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.data.*;
import com.brandon3055.draconicevolution.api.modules.items.ModuleItem;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.init.DEModules;
import com.brandon3055.draconicevolution.init.ItemData;
import host.ModLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.Test;

// The mod's modules sit in DE's registry; awakened copies boost their sources; the new data types combine.
class ModuleDataTest {
    @Test
    void modulesRegisteredBoostedAndCombined() throws Exception {
        ModLoader.start();
        for (var holder : ModModules.ITEMS.getEntries()) {
            Module<?> module = ((ModuleItem<?>) holder.get()).getModule();
            // substring(5) drops the first five characters of the item's registry path, and what
            // remains, passed to StartTest.id, must equal the module's key in DE's registry.
            assertEquals(StartTest.id(holder.getId().getPath().substring(5)), DEModules.REGISTRY.getKey(module));
        }
        EnergyData energy = data(DEModules.CHAOTIC_ENERGY);
        // Capacity scales by 2.5 rounded up and transfer doubles; a capacity of 3 would give
        // ceil(7.5) = 8.
        assertEquals(new EnergyData((long) Math.ceil(energy.capacity() * 2.5), energy.transfer() * 2), data(ModModules.AWAKENED_CHAOTIC_ENERGY));
        DamageData damage = data(DEModules.CHAOTIC_DAMAGE);
        // Damage is scaled and then offset, so 10 points would give 10 × 1.45 + 2 = 16.5.
        assertEquals(new DamageData(damage.damagePoints() * 1.45 + 2), data(ModModules.AWAKENED_CHAOTIC_DAMAGE));
        assertEquals(new AOEData(this.<AOEData>data(DEModules.CHAOTIC_AOE).aoe() + 1), data(ModModules.AWAKENED_CHAOTIC_AOE));
        Module<?> aoe = ModModules.AWAKENED_CHAOTIC_AOE.get();
        // The awakened AOE module reuses DE's module type object, so it fills the same kind of
        // slot. It may be installed only once and sits at chaotic tech level.
        assertSame(DEModules.CHAOTIC_AOE.get().getType(), aoe.getType());
        assertEquals(1, aoe.maxInstallable());
        assertEquals(TechLevel.CHAOTIC, aoe.getModuleTechLevel());
        // The cast to Object fixes T, so the call resolves to the Object overload of assertEquals;
        // the shield control data must equal DE's unchanged.
        assertEquals((Object) data(DEModules.CHAOTIC_SHIELD_CONTROL), data(ModModules.AWAKENED_CHAOTIC_SHIELD_CONTROL));

        ItemStack bow = installed(new ItemStack(DEContent.BOW_CHAOTIC.get()), ModModules.DRACONIC_PROJ_EXPLOSIVE, ModModules.CHAOTIC_PROJ_EXPLOSIVE);
        ExplosiveArrowData explosive = ModularHostTest.host(bow).getModuleData(ModModules.explosiveArrowType());
        // The draconic and chaotic explosive modules combine into one data value with power 6 and
        // energy 12,000,000.
        assertEquals(new ExplosiveArrowData(6, 12_000_000), explosive);
        ItemStack pick = installed(new ItemStack(DEContent.PICKAXE_CHAOTIC.get()), ModModules.AWAKENED_CHAOTIC_MINING_DEPTH, ModModules.DRACONIC_MINING_DEPTH);
        MiningDepthData depth = ModularHostTest.host(pick).getModuleData(ModModules.miningDepthType());
        assertEquals(new MiningDepthData(9), depth);

        Map<Component, Component> info = new HashMap<>();
        // Both data types add their rows into the one shared map, keyed by label component.
        explosive.addInformation(info, null, false);
        depth.addInformation(info, null, false);
        String key = "module.draconicevolution.";
        // Argument types count in the equality check: power is a double (6.0), energy a long and
        // depth an int.
        assertEquals(Map.of(
                Component.translatable(key + "proj_explosive.power"), Component.translatable(key + "proj_explosive.power.value", 6.0),
                Component.translatable(key + "proj_explosive.energy"), Component.translatable(key + "proj_explosive.energy.value", 12_000_000L),
                Component.translatable(key + "mining_depth.depth"), Component.translatable(key + "mining_depth.depth.value", 9)), info);
    }

    @SuppressWarnings("unchecked")
    <T> T data(DeferredHolder<Module<?>, ? extends Module<?>> module) {
        return (T) module.get().getData();
    }

    @SafeVarargs
    static ItemStack installed(ItemStack stack, DeferredHolder<Module<?>, Module<?>>... modules) {
        stack.set(ItemData.MODULE_ENTITIES.get(), List.of(modules).stream().<com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity<?>>map(m -> m.get().createEntity()).toList());
        return stack;
    }
}

/*
 * Tests the module hosts and energy storages that DE capabilities give to modular items. Hosts are
 * fetched through `host`, which casts the item host capability to `ModuleHostImpl`. Some tests
 * store upgrade levels or module entities on a stack, then read module data and energy values with
 * `virtualUpgradeData` or `classic12Mechanics` off and again inside `Configs.with` with the flag
 * on. Capabilities are fetched again after each config change or stack edit, so the values are
 * taken from that fresh lookup.
 */
package com.alritor.retrodraconic;

import static com.brandon3055.draconicevolution.api.modules.ModuleCategory.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.ModItems;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;
import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.event.ModularItemInitEvent;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.AOEData;
import com.brandon3055.draconicevolution.api.modules.data.DamageData;
import com.brandon3055.draconicevolution.api.modules.data.ProjectileData;
import com.brandon3055.draconicevolution.api.modules.data.SpeedData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.init.DEModules;
import com.brandon3055.draconicevolution.init.ItemData;
import com.brandon3055.draconicevolution.items.equipment.DETier;
import com.brandon3055.draconicevolution.items.equipment.IModularEnergyItem;
import com.brandon3055.draconicevolution.items.equipment.IModularItem;
import com.brandon3055.draconicevolution.items.equipment.TieredModularItem;
import host.ModLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

// Module hosts and energy storages of modular items.
class ModularHostTest {
    // Each modular item of the mod answers the host, OP and FE capabilities; energy stays on the stack.
    @Test
    void modItemsGetHostAndStorageCapabilities() throws Exception {
        ModLoader.start();
        List<ItemStack> initialised = new ArrayList<>();
        // Records the stack of every modular item init event, so the test can check that looking
        // up the host fires one.
        NeoForge.EVENT_BUS.addListener(ModularItemInitEvent.class, e -> initialised.add(e.getStack()));
        int modular = 0;
        for (var holder : ModItems.ITEMS.getEntries()) {
            Item item = holder.get();
            if (!(item instanceof IModularItem)) continue;
            modular++;
            ItemStack stack = new ItemStack(item);
            assertInstanceOf(ModuleHostImpl.class, stack.getCapability(DECapabilities.Host.ITEM));
            // The host lookup just above must have posted an init event for this same stack
            // instance.
            assertSame(stack, initialised.get(initialised.size() - 1));
            assertInstanceOf(IModularEnergyItem.class, item);
            assertEquals(1000, stack.getCapability(CapabilityOP.ITEM).receiveOP(1000, false));
            assertEquals(500, stack.getCapability(Capabilities.EnergyStorage.ITEM).receiveEnergy(500, false));
            // The 1000 OP and 500 FE land in one storage: 1000 + 500 = 1500 OP. The item id is
            // used as the failure message.
            assertEquals(1500, stack.getCapability(CapabilityOP.ITEM).getOPStored(), holder.getId().toString());
        }
        // The mod registers exactly 21 modular items.
        assertEquals(21, modular);
    }

    // The awakened tools and chestpiece get the mixin's larger grids, their categories (the pickaxe's mining
    // tool, the staff's mining tool and melee weapon among them) and DE's energy one; DE's own items keep theirs.
    @Test
    void awakenedEquipmentGetsLargerHostAndTier() throws Exception {
        ModLoader.start();
        Object[][] expected = {{"shovel", Set.of(ENERGY, TOOL_SHOVEL)}, {"hoe", Set.of(ENERGY, TOOL_HOE)},
            {"pickaxe", Set.of(ENERGY, MINING_TOOL)}, {"axe", Set.of(ENERGY, MELEE_WEAPON, TOOL_AXE)},
            {"bow", Set.of(ENERGY, RANGED_WEAPON)}, {"sword", Set.of(ENERGY, MELEE_WEAPON)},
            {"staff", Set.of(ENERGY, MINING_TOOL, MELEE_WEAPON, TOOL_AXE, TOOL_HOE, TOOL_SHOVEL)}, {"chestpiece", Set.of(ENERGY, CHESTPIECE)}};
        for (Object[] e : expected) {
            ModuleHostImpl host = host(new ItemStack(BuiltInRegistries.ITEM.get(StartTest.id("awakened_chaotic_" + e[0]))));
            assertEquals("awakened_chaotic_" + e[0], host.getProviderName());
            // Every awakened host is 12 columns by 9 rows, except the staff, which is 13 wide.
            assertEquals(e[0].equals("staff") ? 13 : 12, host.getGridWidth());
            assertEquals(9, host.getGridHeight());
            assertEquals(e[1], host.getModuleCategories(), (String) e[0]);
        }
        // The awakened staff accepts a Chaotic damage module.
        assertTrue(host(new ItemStack(ModItems.AWAKENED_CHAOTIC_STAFF.get())).isModuleSupported(DEModules.CHAOTIC_DAMAGE.get().createEntity()));
        ModuleHostImpl deStaff = host(new ItemStack(DEContent.STAFF_CHAOTIC.get()));
        assertEquals("staff", deStaff.getProviderName());
        // DE's own Chaotic staff keeps its `staff` provider name and a grid width other than 13.
        assertNotEquals(13, deStaff.getGridWidth());

        DETier de = DEContent.CHAOTIC_TIER, awakened = ((TieredModularItem) ModItems.AWAKENED_CHAOTIC_SWORD.get()).getItemTier();
        // The awakened tier adds to DE's Chaotic tier: enchantability +4, speed ×1.18, attack
        // damage +8, attack speed +0.15.
        assertEquals(de.getEnchantmentValue() + 4, awakened.getEnchantmentValue());
        assertEquals(de.getSpeed() * 1.18F, awakened.getSpeed());
        assertEquals(de.getAttackDamageBonus() + 8F, awakened.getAttackDamageBonus());
        assertEquals(de.getAttackSpeed() + 0.15F, awakened.getAttackSpeed());
    }

    // Stored upgrade levels and awakened bonuses fold into module data; virtual data replaces installed modules.
    @Test
    void virtualUpgradeDataFoldsIntoModuleData() throws Throwable {
        ModLoader.start();
        ItemStack sword = new ItemStack(ModItems.AWAKENED_CHAOTIC_SWORD.get());
        RetroUpgradeHelper.setUpgradeLevel(sword, "damage", 2);
        ItemStack pick = new ItemStack(DEContent.PICKAXE_CHAOTIC.get());
        RetroUpgradeHelper.setUpgradeLevel(pick, "aoe", 3);
        // The pickaxe holds a physical AOE module plus an unrelated jump module, while its stored
        // AOE level is 3.
        pick.set(ItemData.MODULE_ENTITIES.get(), List.of(DEModules.CHAOTIC_AOE.get().createEntity(), DEModules.CHAOTIC_JUMP.get().createEntity()));
        ItemStack bow = new ItemStack(ModItems.AWAKENED_CHAOTIC_BOW.get());
        bow.set(ItemData.MODULE_ENTITIES.get(), List.of(DEModules.CHAOTIC_SPEED.get().createEntity()));
        // With virtual data off, the sword's damage is 10 whatever its stored level, and the
        // pickaxe's AOE comes from its installed module as 4.
        assertEquals(new DamageData(10), host(sword).getModuleData(ModuleTypes.DAMAGE));
        assertEquals(new AOEData(4), host(pick).getModuleData(ModuleTypes.AOE));
        Configs.with("common", "virtualUpgradeData", true, () -> {
            // With virtual data on, stored damage level 2 gives 35 × 2.25 × 2 / 4 + 10 = 39.375 +
            // 10 = 49.375.
            assertEquals(new DamageData(35 * 2.25 * 2 / 4 + 10), host(sword).getModuleData(ModuleTypes.DAMAGE));
            ModuleHostImpl host = host(pick);
            // The pickaxe's AOE now follows its stored level 3.
            assertEquals(new AOEData(3), host.getModuleData(ModuleTypes.AOE));
            // After the host is closed, the stack's AOE module entity is gone and only the jump
            // module remains, as the check after the block shows.
            host.close();
            assertEquals(1, host(bow).getModuleEntities().size(), "speed stays physical on bows");
        });
        assertEquals(List.of(ModuleTypes.JUMP_BOOST), pick.get(ItemData.MODULE_ENTITIES.get()).stream().map(m -> m.getModule().getType()).toList());
    }

    // The awakened base bonuses follow the item kind ("pickaxe" is no axe); other items get none.
    @Test
    void awakenedBonusesFollowTheItemKind() throws Exception {
        ModLoader.start();
        // Expected base damage: 12 for the axe, 4 for the pickaxe.
        assertEquals(new DamageData(12), host(new ItemStack(ModItems.AWAKENED_CHAOTIC_AXE.get())).getModuleData(ModuleTypes.DAMAGE));
        assertEquals(new DamageData(4), host(new ItemStack(ModItems.AWAKENED_CHAOTIC_PICKAXE.get())).getModuleData(ModuleTypes.DAMAGE));
        ModuleHostImpl bow = host(new ItemStack(ModItems.AWAKENED_CHAOTIC_BOW.get()));
        // The awakened bow gets projectile and speed data but no damage data.
        assertEquals(new ProjectileData(0.1F, 0.05F, 0F, 0.25F, 8F), bow.getModuleData(ModuleTypes.PROJ_MODIFIER));
        assertEquals(new SpeedData(0.2), bow.getModuleData(ModuleTypes.SPEED));
        assertNull(bow.getModuleData(ModuleTypes.DAMAGE));
        assertNull(host(new ItemStack(ModItems.AWAKENED_CHAOTIC_CHESTPIECE.get())).getModuleData(ModuleTypes.SPEED));
        // A DE Chaotic sword with no modules has no damage data.
        assertNull(host(new ItemStack(DEContent.SWORD_CHAOTIC.get())).getModuleData(ModuleTypes.DAMAGE));
    }

    // Classic mode gives the 1.12 capacity and transfer, doubling per energy level, and clamps stored energy.
    @Test
    void classicEnergyValuesInClassicMode() throws Throwable {
        ModLoader.start();
        ItemStack pick = new ItemStack(DEContent.PICKAXE_CHAOTIC.get());
        RetroUpgradeHelper.setUpgradeLevel(pick, "energy", 1);
        // Stores far more OP than any capacity checked here.
        pick.set(ItemData.OP_STORAGE.get(), 1_000_000_000_000L);
        IOPStorage de = pick.getCapability(CapabilityOP.ITEM);
        // Outside classic mode: 64,000,000 capacity, 4,000,000 receive rate, and the stored value
        // is reported unclamped.
        assertEquals(64_000_000L, de.getMaxOPStored());
        assertEquals(4_000_000L, de.maxReceive());
        assertEquals(1_000_000_000_000L, de.getOPStored());
        Configs.with("common", "classic12Mechanics", true, () -> {
            IOPStorage classic = pick.getCapability(CapabilityOP.ITEM);
            // In classic mode, energy level 1 gives 256,000,000 capacity, and the stored value is
            // clamped to it.
            assertEquals(256_000_000L, classic.getMaxOPStored());
            assertEquals(256_000_000L, classic.getOPStored());
            assertEquals(32_000_000L, classic.maxReceive());
            assertEquals(32_000_000L, classic.maxExtract());
            RetroUpgradeHelper.setUpgradeLevel(pick, "energy", 2);
            // Raising the level to 2 doubles the capacity to 512,000,000.
            assertEquals(512_000_000L, pick.getCapability(CapabilityOP.ITEM).getMaxOPStored());
        });
    }

    static ModuleHostImpl host(ItemStack stack) {
        // Throws `ClassCastException` if the host capability is some other implementation.
        return (ModuleHostImpl) stack.getCapability(DECapabilities.Host.ITEM);
    }

}

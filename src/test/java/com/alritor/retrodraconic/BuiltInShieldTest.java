/*
 * Builds armor stacks with module entities written straight into MODULE_ENTITIES, charges the
 * retro leggings through the OP capability, and ticks one piece's shield controller with a
 * StackModuleContext. The first two tests read the shield cap, points, cooldown and the leggings'
 * energy after each tick; the second reruns the setup with classic12Mechanics switched on through
 * Configs. The third checks which worn piece IModularArmor.getArmor returns.
 */
package com.alritor.retrodraconic;

import static com.alritor.retrodraconic.init.ModItems.*;
import static com.brandon3055.draconicevolution.init.DEModules.*;
import static com.brandon3055.draconicevolution.init.ItemData.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.entities.ShieldControlEntity;
import com.brandon3055.draconicevolution.api.modules.lib.*;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.items.equipment.IModularArmor;
import host.ModLoader;
import java.nio.file.*;
import java.util.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

// The built-in shield controller pools shield and energy over the worn armor; the piece that counts.
class BuiltInShieldTest {
    @Test
    void builtInControllerPoolsShieldAndEnergy() throws Exception {
        Player player = shielded();
        ItemStack chest = player.getItemBySlot(CHEST);
        // stack() placed this controller at x 1, so the host has moved it.
        assertEquals(-1024, controller(chest).getGridX());
        tick(player, CHEST);
        // One tick sets the cap to 100 and recharges 2/32 of a point. The leggings pay for it,
        // going from 1,000,000 to 999,998 OP.
        assertEquals(100, chest.get(SHIELD_MODULE_CAP.get()));
        assertEquals(2 / 32D, chest.getOrDefault(SHIELD_MODULE_POINTS.get(), 0D), 1e-9);
        assertEquals(999_998L, energy(player.getItemBySlot(LEGS), 0));
        assertFalse(chest.has(SHIELD_MODULE_COOLDWN.get()));
        // Upkeep of 40 points up (recharge held off by a cooldown) comes from the pool: all of it from the leggings.
        chest.set(SHIELD_MODULE_POINTS.get(), 40D);
        chest.set(SHIELD_MODULE_COOLDWN.get(), 5);
        tick(player, CHEST);
        // 999,998 - 40 = 999,958: one OP for each of the 40 points kept up.
        assertEquals(999_998L - 40, energy(player.getItemBySlot(LEGS), 0));
    }

    @Test
    void classicRetroPiecesGetOneAndPayAThousandOpAPoint() throws Throwable {
        // Outside classic mode the retro leggings get no controller.
        assertNull(controller(shielded().getItemBySlot(LEGS)));
        Configs.with("common", "classic12Mechanics", true, () -> {
            Player player = shielded();
            ItemStack chest = player.getItemBySlot(CHEST), legs = player.getItemBySlot(LEGS);
            // The leggings' controller leaves no cap on the leggings; the cap shows up on the
            // chestpiece's tick.
            tick(player, LEGS);
            assertFalse(legs.has(SHIELD_MODULE_CAP.get()));
            tick(player, CHEST);
            assertEquals(100, chest.get(SHIELD_MODULE_CAP.get()));
            // In classic mode the leggings pay 1666 OP on the chestpiece's tick, which leaves
            // 53/32 points.
            assertEquals(1_000_000L - 1666, energy(legs, 0));
            assertEquals(53 / 32D, chest.get(SHIELD_MODULE_POINTS.get()), 1e-9);
        });
    }

    @Test
    void getArmorPicksChestLegsHeadFeet() throws Exception {
        ModLoader.start();
        ItemStack boots = stack(WYVERN_BOOTS.get()), legs = stack(WYVERN_LEGGINGS.get());
        assertSame(boots, IModularArmor.getArmor(wearing(boots)));
        // Leggings win over helmet and boots; with boots alone, boots are returned. assertSame
        // checks for the very stack worn.
        assertSame(legs, IModularArmor.getArmor(wearing(stack(WYVERN_HELMET.get()), legs, boots)));
    }

    // A DE chestpiece (with a hand-placed controller) and retro leggings with 1M OP, both with shield modules.
    static Player shielded() throws Exception {
        ModLoader.start();
        ItemStack legs = stack(DRACONIC_LEGGINGS.get(), DRACONIC_SHIELD_CAPACITY.get());
        // Adds 1,000,000 OP to empty leggings through the capability.
        energy(legs, 1_000_000);
        return wearing(stack(DEContent.CHESTPIECE_DRACONIC.get(), DRACONIC_SHIELD_CONTROL.get(), DRACONIC_SHIELD_CAPACITY.get(), DRACONIC_SHIELD_RECOVERY.get()), legs);
    }

    static void tick(Player player, EquipmentSlot slot) {
        ItemStack stack = player.getItemBySlot(slot);
        // Throws NullPointerException if the piece has no controller, so each tick call also
        // asserts that one exists.
        controller(stack).tick(new StackModuleContext(stack, player, slot));
    }

    // The stack's shield controller; null if it has none or more than one.
    static ShieldControlEntity controller(ItemStack stack) {
        return DECapabilities.getHost(stack).getModuleEntities().stream().filter(ShieldControlEntity.class::isInstance)
                .map(ShieldControlEntity.class::cast).reduce((a, b) -> null).orElse(null);
    }

    static ItemStack stack(Item item, Module<?>... modules) {
        List<ModuleEntity<?>> entities = new ArrayList<>();
        for (Module<?> module : modules) {
            entities.add(module.createEntity());
            // setPos runs after the add, so the modules sit at x 1, 2, 3 and never share a cell.
            entities.get(entities.size() - 1).setPos(entities.size(), 0);
        }
        ItemStack stack = new ItemStack(item);
        // Writing the component directly installs the modules without the normal install checks.
        stack.set(MODULE_ENTITIES.get(), entities);
        return stack;
    }

    static long energy(ItemStack stack, long add) {
        var storage = stack.getCapability(CapabilityOP.ITEM);
        // Passing 0 reads the stored OP without changing it.
        storage.modifyEnergyStored(add);
        return storage.getOPStored();
    }

    static Player wearing(ItemStack... armor) {
        Player player = new Player(new Level(false, null));
        // Each stack goes to the slot of its armor type; a later stack for the same slot replaces
        // an earlier one, and a non-ArmorItem throws ClassCastException.
        for (ItemStack stack : armor) player.setItemSlot(((ArmorItem) stack.getItem()).getType().getSlot(), stack);
        return player;
    }
}

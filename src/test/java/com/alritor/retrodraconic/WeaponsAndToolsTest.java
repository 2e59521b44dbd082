/*
 * Checks the mod's changes to Draconic Evolution weapons and tools through their public entry
 * points: bow shot energy and arrow ticking for explosive arrows, bow charge and auto-fire,
 * pickaxe breaks at depth, the attack speed modifier event, the wyvern staff and the item config
 * GUI. Each test starts the mod and builds stacks with stack, which fills MODULE_ENTITIES with new
 * module entities. Energy is set and read through the OP capability via energy. Levels and players
 * are made inside each test. The assertions read the level's entity, block and explosion lists.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.ModItems;
import com.alritor.retrodraconic.init.ModModules;
import com.alritor.retrodraconic.util.RetroBowExplosiveArrows;
import com.alritor.retrodraconic.util.RetroUpgradeHelper;
import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.api.power.OPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.config.BooleanProperty;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.entities.AutoFireEntity;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;
import com.brandon3055.draconicevolution.client.gui.modular.itemconfig.ConfigurableItemGui;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.init.DEModules;
import com.brandon3055.draconicevolution.init.ItemData;
import com.brandon3055.draconicevolution.items.equipment.ModularBow;
import com.brandon3055.draconicevolution.items.equipment.ModularPickaxe;
import com.brandon3055.draconicevolution.items.equipment.ModularStaff;
import com.brandon3055.draconicevolution.network.DraconicNetwork;
import host.ModLoader;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import org.junit.jupiter.api.Test;

// Explosive arrows, bow tweaks, mining depth, sword speed, wyvern staff, closed module grid.
class WeaponsAndToolsTest {
    /**
     * One plain default block state used by every test for the stone to mine and for the arrow to
     * hit; tests only place it.
     */
    static final BlockState STONE = new Block(BlockBehaviour.Properties.of()).defaultBlockState();

    // An enabled explosive bow costs power² × energyPerPowerSquared more, marks its arrow, which explodes on hit.
    @Test
    void explosiveArrowCostsEnergyAndExplodes() throws Exception {
        ModLoader.start();
        ItemStack bow = stack(DEContent.BOW_DRACONIC.get(), ModModules.DRACONIC_PROJ_EXPLOSIVE);
        // The shot cost with the explosive module present but its properties still untouched.
        long base = ModularBow.calculateShotEnergy(bow, RegistryAccess.EMPTY);
        explosive(bow, true, 1.5);
        // 11,250,000 = 1.5² × 5,000,000. This matches the 16 × 5,000,000 for power 4 in
        // explosiveArrowRules, so the factor is 5,000,000 per power squared.
        assertEquals(base + 11_250_000L, ModularBow.calculateShotEnergy(bow, RegistryAccess.EMPTY));
        Level level = new Level(false, RegistryAccess.EMPTY);
        Player player = new Player(level);
        // 16,000,000 OP is enough for the base cost plus the 11,250,000 extra.
        energy(bow).setEnergyStored(16_000_000L);
        ((ModularBow) bow.getItem()).releaseUsing(bow, level, player, 72000 - 20);
        // The one release charged exactly the base cost plus the explosive extra.
        assertEquals(16_000_000L - base - 11_250_000L, energy(bow).getOPStored());
        // The released arrow is the first entity the level holds.
        AbstractArrow arrow = (AbstractArrow) level.entities.get(0);
        arrow.setDeltaMovement(new Vec3(0, 0, 1));
        // The stone is one block ahead in z at height 1, so one tick at motion (0, 0, 1) reaches
        // it.
        level.setBlock(new BlockPos(0, 1, 1), STONE, 3);
        arrow.tick();
        // The explosion has the arrow as its source, a radius of 1.5 equal to the power that was
        // set, and MOB interaction.
        assertEquals(List.of(new Explosion(arrow, 0, 1.5, 1, 1.5F, Level.ExplosionInteraction.MOB)), level.explosions);
        assertTrue(arrow.isRemoved());
    }

    // Speed data shortens the draw by a further tenth; a full draw does not auto-fire while auto-fire is off.
    @Test
    void bowDrawsFasterAndKeepsAutoFireOff() throws Exception {
        ModLoader.start();
        ModularBow item = DEContent.BOW_WYVERN.get();
        // The wyvern bow draws in 20 ticks, and with one WYVERN_SPEED module in 16, four ticks or
        // a fifth less.
        assertEquals(20, ModularBow.getChargeTicks(stack(item), RegistryAccess.EMPTY));
        assertEquals(16, ModularBow.getChargeTicks(stack(item, DEModules.WYVERN_SPEED), RegistryAccess.EMPTY));
        ItemStack bow = stack(item, DEModules.WYVERN_AUTO_FIRE);
        // 1,000,000 OP is stored so that energy never blocks the auto-fire shot.
        energy(bow).setEnergyStored(1_000_000L);
        Level level = new Level(false, RegistryAccess.EMPTY);
        Player player = new Player(level);
        // Auto-fire is the only module, so its entity is the first in MODULE_ENTITIES.
        AutoFireEntity autoFire = (AutoFireEntity) bow.get(ItemData.MODULE_ENTITIES.get()).get(0);
        // First case: auto-fire is switched off on the entity itself before a full-draw use tick.
        autoFire.setAutoFireEnabled(false);
        item.onUseTick(level, player, bow, 72000 - 20);
        autoFire.setAutoFireEnabled(true);
        // Second case: the entity is on, but the config property auto_fire_mod.enable says false,
        // so this tick must not fire either.
        bow.set(ItemData.CONFIG_PROPERTIES.get(), List.of(new BooleanProperty("auto_fire_mod.enable", false)));
        item.onUseTick(level, player, bow, 72000 - 20);
        // Neither use tick spawned an arrow.
        assertTrue(level.entities.isEmpty());
        // Once the property is removed, only the entity's flag is left and it is on, so the third
        // tick fires one arrow.
        bow.remove(ItemData.CONFIG_PROPERTIES.get());
        item.onUseTick(level, player, bow, 72000 - 20);
        assertEquals(1, level.entities.size());
    }

    // A depth module gives the mining_depth property, and a break reaches that many blocks deep.
    @Test
    void miningDepthBreaksThatDeep() throws Exception {
        ModLoader.start();
        ItemStack pick = stack(DEContent.PICKAXE_DRACONIC.get(), ModModules.DRACONIC_MINING_DEPTH);
        try (ModuleHost host = DECapabilities.getHost(pick)) {
            // One draconic depth module gives the mining_depth property a maximum of 3.
            assertEquals(3, host.getInt("mining_depth").getMax());
        }
        energy(pick).setEnergyStored(1_000_000L);
        Level level = new Level(false, RegistryAccess.EMPTY);
        assertTrue(mine(pick, level, new Player(level)));
        // mine places stone at z 3 to 6 and breaks z 3. Only z 6 is left, so z 3, 4 and 5 went:
        // three blocks deep.
        assertEquals(List.of(6), level.blocks.keySet().stream().map(BlockPos::getZ).toList());
        // Energy falls by 3 × 256, which is 256 OP for each of the three blocks broken.
        assertEquals(1_000_000L - 3 * 256, energy(pick).getOPStored());
    }

    // The attack speed modifier is the tier's speed plus the speed bonus, less 4.
    @Test
    void swordAttackSpeedFollowsTierAndSpeed() throws Exception {
        ModLoader.start();
        // The expected sum is 2.1 + 0.24 − 4 = −1.66. The 1e-9 delta absorbs floating-point
        // rounding.
        assertEquals(2.1 + 0.8 * 0.3 - 4, attackSpeed(stack(DEContent.SWORD_CHAOTIC.get(), DEModules.CHAOTIC_SPEED)), 1e-9);
    }

    // The staff is a wyvern-tier staff whose creator mod follows showRetroItemsAsDraconicEvolution.
    @Test
    void wyvernStaffCreatorFollowsConfig() throws Throwable {
        ModLoader.start();
        Item staff = ModItems.WYVERN_STAFF.get();
        // assertInstanceOf returns the staff already cast, so its tech level is read on the same
        // line.
        assertEquals(TechLevel.WYVERN, assertInstanceOf(ModularStaff.class, staff).getTechLevel());
        // With the default config, the staff reports draconicevolution as its creator mod.
        assertEquals("draconicevolution", staff.getCreatorModId(new ItemStack(staff)));
        // Inside the lambda, showRetroItemsAsDraconicEvolution is false, and the creator becomes
        // the mod's own id.
        Configs.with("client", "showRetroItemsAsDraconicEvolution", false,
                () -> assertEquals("retrodraconic", staff.getCreatorModId(new ItemStack(staff))));
    }

    // The modules button sends nothing; the plain item config request still goes out.
    @Test
    void moduleGridStaysClosed() throws Exception {
        ModLoader.start();
        // SENT is a static list shared across tests, so it is emptied before this test records
        // anything.
        DraconicNetwork.SENT.clear();
        // Level(true, ...) makes a client-side level for the player who owns the GUI.
        new ConfigurableItemGui(new Player(new Level(true, RegistryAccess.EMPTY))).pressModulesButton();
        DraconicNetwork.sendOpenItemConfig(RegistryAccess.EMPTY, true);
        DraconicNetwork.sendOpenItemConfig(RegistryAccess.EMPTY, false);
        // A single entry: of the button press and the two direct requests, only one message went
        // out, and it is the config one.
        assertEquals(List.of("open_item_config:config"), DraconicNetwork.SENT);
    }

    // Explosive arrow rules: only an enabled bow with power adds energy and marks; unmarked or client-side arrows never explode.
    @Test
    void explosiveArrowRules() throws Exception {
        ModLoader.start();
        try (ModuleHost host = DECapabilities.getHost(stack(DEContent.BOW_DRACONIC.get()))) {
            // A draconic bow without the explosive module has neither the toggle nor the power
            // property.
            assertFalse(host.hasBool("retro_explosive_arrows") || host.hasDecimal("retro_explosive_arrow_power"));
        }
        ItemStack bow = stack(DEContent.BOW_DRACONIC.get(), ModModules.DRACONIC_PROJ_EXPLOSIVE);
        long base = ModularBow.calculateShotEnergy(bow, RegistryAccess.EMPTY);
        // Disabled with power 2: shot energy stays at base, and the arrow does not explode.
        explosive(bow, false, 2);
        assertEquals(base, ModularBow.calculateShotEnergy(bow, RegistryAccess.EMPTY));
        Level level = new Level(false, RegistryAccess.EMPTY);
        assertEquals(0, hit(level, bow));
        // Enabled with power 0 still gives no explosion.
        explosive(bow, true, 0);
        assertEquals(0, hit(level, bow));
        // Power 99 is held to 4. The extra energy is 4² × 5,000,000 = 80,000,000, and the
        // explosion radius is 4.
        explosive(bow, true, 99);
        assertEquals(base + 16 * 5_000_000L, ModularBow.calculateShotEnergy(bow, RegistryAccess.EMPTY));
        // On a client-side level, even an enabled and powered bow's arrow does not explode.
        assertEquals(0, hit(new Level(true, RegistryAccess.EMPTY), bow));
        assertEquals(4F, hit(level, bow));
    }

    // Mining depth rules: no energy refuses unless creative; the property lowers the depth; the upgrade alone gives a depth.
    @Test
    void miningDepthRules() throws Exception {
        ModLoader.start();
        ItemStack pick = stack(DEContent.PICKAXE_DRACONIC.get(), ModModules.DRACONIC_MINING_DEPTH);
        Level level = new Level(false, RegistryAccess.EMPTY);
        Player player = new Player(level);
        // With no energy stored and not in creative, the break is refused and all four stones
        // stay.
        assertFalse(mine(pick, level, player));
        assertEquals(4, level.blocks.size());
        player.getAbilities().instabuild = true;
        // In creative the break goes ahead without energy. Three stones go and one remains, as
        // with energy in miningDepthBreaksThatDeep.
        assertTrue(mine(pick, level, player));
        assertEquals(1, level.blocks.size());
        try (ModuleHost host = DECapabilities.getHost(pick)) {
            // Lowering the property from 3 to 2 leaves two stones, at z 5 and z 6.
            host.getInt("mining_depth").setValue(2);
        }
        assertTrue(mine(pick, level, player));
        assertEquals(2, level.blocks.size());
        // This stack has no modules at all; only the upgrade level is set on it.
        ItemStack upgraded = stack(DEContent.PICKAXE_DRACONIC.get());
        RetroUpgradeHelper.setUpgradeLevel(upgraded, "mining_depth", 4);
        try (ModuleHost host = DECapabilities.getHost(upgraded)) {
            // Upgrade level 4 alone, with no depth module, gives a maximum depth of 5.
            assertEquals(5, host.getInt("mining_depth").getMax());
        }
    }

    // Sword speed rules: each tier's base, the awakened sword's 2.4, the capped bonus; other items keep their modifiers.
    @Test
    void swordAttackSpeedRules() throws Exception {
        ModLoader.start();
        // With no speed modules, the wyvern base is 1.4 and the draconic base 1.7, each less 4.
        assertEquals(1.4 - 4, attackSpeed(stack(DEContent.SWORD_WYVERN.get())), 1e-9);
        assertEquals(1.7 - 4, attackSpeed(stack(DEContent.SWORD_DRACONIC.get())), 1e-9);
        // Three CHAOTIC_SPEED modules add only 0.6 on top of the awakened sword's 2.4, giving 2.4
        // + 0.6 − 4 = −1.0.
        assertEquals(2.4 + 0.6 - 4, attackSpeed(stack(ModItems.AWAKENED_CHAOTIC_SWORD.get(), DEModules.CHAOTIC_SPEED, DEModules.CHAOTIC_SPEED, DEModules.CHAOTIC_SPEED)), 1e-9);
        // A bow with a speed module is left with its own −3 modifier alone.
        assertEquals(-3, attackSpeed(stack(DEContent.BOW_CHAOTIC.get(), DEModules.CHAOTIC_SPEED)));
    }

    /**
     * Builds a stack whose MODULE_ENTITIES holds one new entity per supplier, in the order given.
     * A repeated supplier gives separate entities, and no suppliers give an empty list.
     */
    @SafeVarargs
    static ItemStack stack(Item item, Supplier<Module<?>>... modules) {
        ItemStack stack = new ItemStack(item);
        stack.set(ItemData.MODULE_ENTITIES.get(), Stream.of(modules).<ModuleEntity<?>>map(m -> m.get().createEntity()).toList());
        return stack;
    }

    static OPStorage energy(ItemStack stack) {
        // The capability is cast to OPStorage so that tests can set the stored energy directly as
        // well as read it.
        return (OPStorage) stack.getCapability(CapabilityOP.ITEM);
    }

    static void explosive(ItemStack bow, boolean on, double power) {
        // Both explosive properties are set through one module host, which try-with-resources
        // closes after the two writes.
        try (ModuleHost host = DECapabilities.getHost(bow)) {
            host.getBool("retro_explosive_arrows").setValue(on);
            host.getDecimal("retro_explosive_arrow_power").setValue(power);
        }
    }

    // A plain arrow shot from the bow at the origin, marked as the bow's redirect marks it, hits an entity at z 1;
    // returns the power of the explosion it made (0 for none).
    static float hit(Level level, ItemStack bow) {
        Player player = new Player(level);
        // The arrow belongs to a new player standing at the origin.
        AbstractArrow arrow = new AbstractArrow(DEContent.DRACONIC_ARROW, player, level, ItemStack.EMPTY, bow);
        // The arrow is marked directly, the same way the bow marks the arrows it fires.
        RetroBowExplosiveArrows.markArrow(arrow);
        level.entities.add(arrow);
        Player target = new Player(level);
        // The target stands one block ahead in z at height 1, in the path of the arrow's (0, 0, 1)
        // motion.
        target.setPos(0, 1, 1);
        level.entities.add(target);
        arrow.setDeltaMovement(new Vec3(0, 0, 1));
        // Explosions from earlier calls on a reused level are cleared, so only this tick's result
        // is read.
        level.explosions.clear();
        arrow.tick();
        // The target is taken out so that repeated calls on one level do not pile up targets. The
        // arrow is left in the list.
        level.entities.remove(target);
        return level.explosions.isEmpty() ? 0 : level.explosions.get(0).radius();
    }

    // Stone at z 3..6 in front of a player at the origin; breaks at (0, 1, 3).
    static boolean mine(ItemStack tool, Level level, Player player) {
        // setBlock overwrites, so each call restores all four stones before the break, whatever
        // earlier calls removed.
        for (int z = 3; z <= 6; z++) level.setBlock(new BlockPos(0, 1, z), STONE, 3);
        // The result is onBlockStartBreak's own. miningDepthRules shows it is false when the break
        // is refused.
        return ((ModularPickaxe) tool.getItem()).onBlockStartBreak(tool, new BlockPos(0, 1, 3), player);
    }

    // The attack speed of a stack whose own base modifier is -3.
    static double attackSpeed(ItemStack sword) {
        // The incoming modifier is −3 under BASE_ATTACK_SPEED_ID for the main hand, so an item the
        // handler leaves alone reads −3.
        AttributeModifier own = new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -3, AttributeModifier.Operation.ADD_VALUE);
        ItemAttributeModifierEvent event = NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(sword,
                List.of(new ItemAttributeModifierEvent.Entry(Attributes.ATTACK_SPEED, own, EquipmentSlotGroup.MAINHAND))));
        // Every attack speed entry left after the event is summed, so both replaced and added
        // modifiers count. For the chaotic sword with one speed module the sum is −1.66.
        return event.getModifiers().stream().filter(e -> e.attribute().equals(Attributes.ATTACK_SPEED))
                .mapToDouble(e -> e.modifier().amount()).sum();
    }
}

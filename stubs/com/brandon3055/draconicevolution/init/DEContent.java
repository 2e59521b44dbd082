// Stand-in for Draconic Evolution's DEContent (init): DE's blocks, items, block entities, menu, creative tabs and item capabilities (namespace draconicevolution).
package com.brandon3055.draconicevolution.init;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.blocks.BlockBCore;
import com.brandon3055.brandonscore.blocks.ItemBlockBCore;
import com.brandon3055.draconicevolution.blocks.energynet.EnergyCrystal;
import com.brandon3055.draconicevolution.blocks.energynet.EnergyCrystal.CrystalType;
import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalBase;
import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalWirelessIO;
import com.brandon3055.draconicevolution.blocks.machines.CraftingInjector;
import com.brandon3055.draconicevolution.blocks.tileentity.TileCraftingInjector;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.TileDraconiumChest;
import com.brandon3055.draconicevolution.client.handler.ModularItemRenderOverrideHandler;
import com.brandon3055.draconicevolution.entity.projectile.DraconicArrowEntity;
import com.brandon3055.draconicevolution.inventory.DraconiumChestMenu;
import com.brandon3055.draconicevolution.items.equipment.*;
import com.brandon3055.draconicevolution.items.tools.DraconiumCapacitor;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.DataComponentAccessor;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.modules.lib.ModularOPStorage;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import java.util.List;
import java.util.Locale;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class DEContent {
    public static final String MODID = "draconicevolution";
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);
    public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public static final DETier WYVERN_TIER = new DETier(TechLevel.WYVERN);
    public static final DETier DRACONIC_TIER = new DETier(TechLevel.DRACONIC);
    public static final DETier CHAOTIC_TIER = new DETier(TechLevel.CHAOTIC);
    public static final TechProperties WYVERN_TOOLS = (TechProperties) new TechProperties(TechLevel.WYVERN).stacksTo(1);
    public static final TechProperties DRACONIC_TOOLS = (TechProperties) new TechProperties(TechLevel.DRACONIC).stacksTo(1).fireResistant();
    public static final TechProperties CHAOTIC_TOOLS = (TechProperties) new TechProperties(TechLevel.CHAOTIC).stacksTo(1).fireResistant();

    /**
     * The arrow's type is a plain constant in this stub and is never registered, unlike Draconic
     * Evolution's, which is registered as one of the mod's entity types.
     */
    public static final EntityType<DraconicArrowEntity> DRACONIC_ARROW = new EntityType<>(DraconicArrowEntity::new);

    /**
     * Only the draconic-tier crystals exist here; Draconic Evolution also registers basic and
     * wyvern IO, relay and wireless crystal blocks.
     */
    public static final DeferredHolder<Block, EnergyCrystal>
        DRACONIC_IO_CRYSTAL = BLOCKS.register("draconic_io_crystal", () -> crystal(CrystalType.CRYSTAL_IO)),
        DRACONIC_RELAY_CRYSTAL = BLOCKS.register("draconic_relay_crystal", () -> crystal(CrystalType.RELAY)),
        DRACONIC_WIRELESS_CRYSTAL = BLOCKS.register("draconic_wireless_crystal", () -> crystal(CrystalType.WIRELESS));
    public static final DeferredHolder<Block, BlockBCore> AWAKENED_DRACONIUM_BLOCK = BLOCKS.register("awakened_draconium_block", () -> new BlockBCore(Block.Properties.of()));
    public static final DeferredHolder<Block, CraftingInjector> CHAOTIC_CRAFTING_INJECTOR = BLOCKS.register("chaotic_crafting_injector", () -> new CraftingInjector(Block.Properties.of(), TechLevel.CHAOTIC));
    public static final DeferredHolder<Block, BlockBCore> DRACONIUM_CHEST = BLOCKS.register("draconium_chest", () -> new BlockBCore(Block.Properties.of()));

    public static final DeferredHolder<Item, ItemBlockBCore>
        ITEM_DRACONIC_IO_CRYSTAL = blockItem("draconic_io_crystal", DRACONIC_IO_CRYSTAL),
        ITEM_DRACONIC_RELAY_CRYSTAL = blockItem("draconic_relay_crystal", DRACONIC_RELAY_CRYSTAL),
        ITEM_DRACONIC_WIRELESS_CRYSTAL = blockItem("draconic_wireless_crystal", DRACONIC_WIRELESS_CRYSTAL),
        ITEM_AWAKENED_DRACONIUM_BLOCK = blockItem("awakened_draconium_block", AWAKENED_DRACONIUM_BLOCK),
        ITEM_CHAOTIC_CRAFTING_INJECTOR = blockItem("chaotic_crafting_injector", CHAOTIC_CRAFTING_INJECTOR),
        ITEM_DRACONIUM_CHEST = blockItem("draconium_chest", DRACONIUM_CHEST);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TileCrystalBase>>
        TILE_IO_CRYSTAL = TILES.register("io_crystal", () -> BlockEntityType.Builder.<TileCrystalBase>of((pos, state) -> new TileCrystalBase(DEContent.TILE_IO_CRYSTAL.get(), pos, state), DRACONIC_IO_CRYSTAL.get()).build(null)),
        TILE_RELAY_CRYSTAL = TILES.register("relay_crystal", () -> BlockEntityType.Builder.<TileCrystalBase>of((pos, state) -> new TileCrystalBase(DEContent.TILE_RELAY_CRYSTAL.get(), pos, state), DRACONIC_RELAY_CRYSTAL.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TileCrystalWirelessIO>> TILE_WIRELESS_CRYSTAL = TILES.register("wireless_crystal", () -> BlockEntityType.Builder.of(TileCrystalWirelessIO::new, DRACONIC_WIRELESS_CRYSTAL.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TileCraftingInjector>> TILE_CRAFTING_INJECTOR = TILES.register("crafting_injector", () -> BlockEntityType.Builder.of(TileCraftingInjector::new, CHAOTIC_CRAFTING_INJECTOR.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TileDraconiumChest>> TILE_DRACONIUM_CHEST = TILES.register("draconium_chest", () -> BlockEntityType.Builder.of(TileDraconiumChest::new, DRACONIUM_CHEST.get()).build(null));

    public static final DeferredHolder<MenuType<?>, MenuType<DraconiumChestMenu>> MENU_DRACONIUM_CHEST = MENUS.register("draconium_chest", () -> IMenuTypeExtension.create(DraconiumChestMenu::new));

    public static final DeferredHolder<Item, ModularShovel>
        SHOVEL_WYVERN = tool(WYVERN_TIER, "shovel", ModularShovel::new),
        SHOVEL_DRACONIC = tool(DRACONIC_TIER, "shovel", ModularShovel::new),
        SHOVEL_CHAOTIC = tool(CHAOTIC_TIER, "shovel", ModularShovel::new);
    public static final DeferredHolder<Item, ModularHoe>
        HOE_WYVERN = tool(WYVERN_TIER, "hoe", ModularHoe::new),
        HOE_DRACONIC = tool(DRACONIC_TIER, "hoe", ModularHoe::new),
        HOE_CHAOTIC = tool(CHAOTIC_TIER, "hoe", ModularHoe::new);
    public static final DeferredHolder<Item, ModularPickaxe>
        PICKAXE_WYVERN = tool(WYVERN_TIER, "pickaxe", ModularPickaxe::new),
        PICKAXE_DRACONIC = tool(DRACONIC_TIER, "pickaxe", ModularPickaxe::new),
        PICKAXE_CHAOTIC = tool(CHAOTIC_TIER, "pickaxe", ModularPickaxe::new);
    public static final DeferredHolder<Item, ModularAxe>
        AXE_WYVERN = tool(WYVERN_TIER, "axe", ModularAxe::new),
        AXE_DRACONIC = tool(DRACONIC_TIER, "axe", ModularAxe::new),
        AXE_CHAOTIC = tool(CHAOTIC_TIER, "axe", ModularAxe::new);
    public static final DeferredHolder<Item, ModularBow>
        BOW_WYVERN = tool(WYVERN_TIER, "bow", (t, p) -> new ModularBow(p)),
        BOW_DRACONIC = tool(DRACONIC_TIER, "bow", (t, p) -> new ModularBow(p)),
        BOW_CHAOTIC = tool(CHAOTIC_TIER, "bow", (t, p) -> new ModularBow(p));
    public static final DeferredHolder<Item, ModularSword>
        SWORD_WYVERN = tool(WYVERN_TIER, "sword", ModularSword::new),
        SWORD_DRACONIC = tool(DRACONIC_TIER, "sword", ModularSword::new),
        SWORD_CHAOTIC = tool(CHAOTIC_TIER, "sword", ModularSword::new);
    public static final DeferredHolder<Item, ModularStaff>
        STAFF_DRACONIC = tool(DRACONIC_TIER, "staff", ModularStaff::new),
        STAFF_CHAOTIC = tool(CHAOTIC_TIER, "staff", ModularStaff::new);
    public static final DeferredHolder<Item, ModularChestpiece>
        CHESTPIECE_WYVERN = tool(WYVERN_TIER, "chestpiece", (t, p) -> new ModularChestpiece(p)),
        CHESTPIECE_DRACONIC = tool(DRACONIC_TIER, "chestpiece", (t, p) -> new ModularChestpiece(p)),
        CHESTPIECE_CHAOTIC = tool(CHAOTIC_TIER, "chestpiece", (t, p) -> new ModularChestpiece(p));
    public static final DeferredHolder<Item, DraconiumCapacitor>
        CAPACITOR_WYVERN = tool(WYVERN_TIER, "capacitor", (t, p) -> new DraconiumCapacitor(p)),
        CAPACITOR_DRACONIC = tool(DRACONIC_TIER, "capacitor", (t, p) -> new DraconiumCapacitor(p)),
        CAPACITOR_CHAOTIC = tool(CHAOTIC_TIER, "capacitor", (t, p) -> new DraconiumCapacitor(p));

    /**
     * basic_relay_crystal is a plain item here with no block behind it; in Draconic Evolution it
     * is the item of the basic-tier relay crystal block.
     */
    public static final DeferredHolder<Item, Item>
        CORE_DRACONIUM = plain("draconium_core"),
        CORE_WYVERN = plain("wyvern_core"),
        CORE_AWAKENED = plain("awakened_core"),
        CORE_CHAOTIC = plain("chaotic_core"),
        ENERGY_CORE_WYVERN = plain("wyvern_energy_core"),
        ENERGY_CORE_DRACONIC = plain("draconic_energy_core"),
        ENERGY_CORE_CHAOTIC = plain("chaotic_energy_core"),
        DRAGON_HEART = plain("dragon_heart"),
        CHAOS_SHARD = plain("chaos_shard"),
        BASIC_RELAY_CRYSTAL = plain("basic_relay_crystal");

    // DE's creative tabs: its block items, its other items, its module items, in registration order.
    static {
        TABS.register("blocks", () -> new CreativeModeTab(() -> stacks(ITEMS, true)));
        TABS.register("items", () -> new CreativeModeTab(() -> stacks(ITEMS, false)));
        TABS.register("modules", () -> new CreativeModeTab(() -> stacks(DEModules.ITEMS, false)));
    }

    /** Registers DE's content on the given mod bus (DE's own mod constructor does this in the game). */
    public static void init(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        TILES.register(modBus);
        MENUS.register(modBus);
        TABS.register(modBus);
        ItemData.DATA.register(modBus);
        DEModules.init(modBus);
        modBus.addListener(DEContent::registerCaps);
        ModularItemRenderOverrideHandler.init(); // DE's client setup (the loader runs client side)
    }

    /** DE's modular items get their module host, OP and FE storage capabilities (kept on the stack). */
    private static void registerCaps(RegisterCapabilitiesEvent event) {
        for (DeferredHolder<Item, ? extends Item> holder : ITEMS.getEntries()) {
            Item item = holder.get();
            if (item instanceof IModularItem modular) {
                event.registerItem(DECapabilities.Host.ITEM, (stack, ctx) -> {
                    ModuleHostImpl host = modular.createHostCapForRegistration(stack);
                    host.updateDataAccess(DataComponentAccessor.itemStack(stack));
                    return host;
                }, item);
            }
            if (item instanceof IModularEnergyItem energyItem) {
                ICapabilityProvider<ItemStack, Void, ModularOPStorage> storage = (stack, ctx) -> {
                    ModularOPStorage op = energyItem.createOPCapForRegistration(stack);
                    op.updateDataAccess(DataComponentAccessor.itemStack(stack));
                    return op;
                };
                event.registerItem(CapabilityOP.ITEM, storage::getCapability, item);
                event.registerItem(Capabilities.EnergyStorage.ITEM, storage::getCapability, item);
            }
        }
    }

    private static List<ItemStack> stacks(DeferredRegister<Item> items, boolean blockItems) {
        return items.getEntries().stream().map(h -> h.get()).filter(i -> i instanceof ItemBlockBCore == blockItems).map(ItemStack::new).toList();
    }

    private static EnergyCrystal crystal(CrystalType type) { return new EnergyCrystal(Block.Properties.of(), TechLevel.DRACONIC, type); }

    private static DeferredHolder<Item, ItemBlockBCore> blockItem(String name, Supplier<? extends Block> block) {
        return ITEMS.register(name, () -> new ItemBlockBCore(block.get(), new Item.Properties()));
    }

    private static <T extends Item> DeferredHolder<Item, T> tool(DETier tier, String type, BiFunction<DETier, TechProperties, T> factory) {
        TechProperties props = tier == WYVERN_TIER ? WYVERN_TOOLS : tier == DRACONIC_TIER ? DRACONIC_TOOLS : CHAOTIC_TOOLS;
        return ITEMS.register(tier.getTechLevel().name().toLowerCase(Locale.ROOT) + "_" + type, () -> factory.apply(tier, props));
    }

    private static DeferredHolder<Item, Item> plain(String name) { return ITEMS.register(name, () -> new Item(new Item.Properties())); }
}

/*
 * Registers three chaotic-tier energy crystals (IO, relay and wireless), an awakened chaos block
 * and an awakened chaotic crafting injector, each with a fire-resistant block item, all under the
 * retrodraconic namespace. register must attach both deferred registers to the mod bus before
 * registry events fire. addCreativeTabItems places each item right after its Draconic Evolution
 * counterpart in that mod's blocks tab. commonSetup adds the new blocks to Draconic Evolution's
 * existing crystal and injector block entity types, so placing one of them creates the same block
 * entity as its counterpart.
 */
package com.alritor.retrodraconic.init;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.brandonscore.blocks.BlockBCore;
import com.brandon3055.brandonscore.blocks.ItemBlockBCore;
import com.brandon3055.draconicevolution.blocks.energynet.EnergyCrystal;
import com.brandon3055.draconicevolution.blocks.machines.CraftingInjector;
import com.brandon3055.draconicevolution.init.DEContent;
import com.alritor.retrodraconic.mixin.BlockEntityTypeAccessor;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    /**
     * Both registers hold nothing in the game until register attaches them to the bus.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "retrodraconic");
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "retrodraconic");

    /**
     * Identifies Draconic Evolution's own blocks tab by namespace and path; this is the only tab
     * addCreativeTabItems fills.
     */
    private static final ResourceKey<CreativeModeTab> DE_BLOCKS_TAB =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.fromNamespaceAndPath("draconicevolution", "blocks"));

    /**
     * All three crystals share the EnergyCrystal class at the CHAOTIC tech level; the crystal type
     * alone decides whether each is IO, relay or wireless.
     */
    public static final DeferredHolder<Block, EnergyCrystal> CHAOTIC_IO_CRYSTAL =
            BLOCKS.register("chaotic_io_crystal", () -> chaoticCrystal(EnergyCrystal.CrystalType.CRYSTAL_IO));
    public static final DeferredHolder<Block, EnergyCrystal> CHAOTIC_RELAY_CRYSTAL =
            BLOCKS.register("chaotic_relay_crystal", () -> chaoticCrystal(EnergyCrystal.CrystalType.RELAY));
    public static final DeferredHolder<Block, EnergyCrystal> CHAOTIC_WIRELESS_CRYSTAL =
            BLOCKS.register("chaotic_wireless_crystal", () -> chaoticCrystal(EnergyCrystal.CrystalType.WIRELESS));

    /**
     * The item supplier calls CHAOTIC_IO_CRYSTAL.get(), which works because blocks are registered
     * before items.
     */
    public static final DeferredHolder<Item, ItemBlockBCore> ITEM_CHAOTIC_IO_CRYSTAL =
            ITEMS.register("chaotic_io_crystal", () -> new ItemBlockBCore(CHAOTIC_IO_CRYSTAL.get(), chaoticItemProperties()));
    public static final DeferredHolder<Item, ItemBlockBCore> ITEM_CHAOTIC_RELAY_CRYSTAL =
            ITEMS.register("chaotic_relay_crystal", () -> new ItemBlockBCore(CHAOTIC_RELAY_CRYSTAL.get(), chaoticItemProperties()));
    public static final DeferredHolder<Item, ItemBlockBCore> ITEM_CHAOTIC_WIRELESS_CRYSTAL =
            ITEMS.register("chaotic_wireless_crystal", () -> new ItemBlockBCore(CHAOTIC_WIRELESS_CRYSTAL.get(), chaoticItemProperties()));

    public static final DeferredHolder<Block, BlockBCore> AWAKENED_CHAOS_BLOCK =
            BLOCKS.register("awakened_chaos_block", () -> new BlockBCore(awakenedChaosBlockProperties()));
    public static final DeferredHolder<Item, ItemBlockBCore> ITEM_AWAKENED_CHAOS_BLOCK =
            ITEMS.register("awakened_chaos_block", () -> new ItemBlockBCore(AWAKENED_CHAOS_BLOCK.get(), awakenedChaosItemProperties()));
    /**
     * Reuses Draconic Evolution's CraftingInjector at the CHAOTIC tech level, with the awakened
     * block properties.
     */
    public static final DeferredHolder<Block, CraftingInjector> AWAKENED_CHAOTIC_CRAFTING_INJECTOR =
            BLOCKS.register("awakened_chaotic_crafting_injector", () -> new CraftingInjector(awakenedChaosInjectorProperties(), TechLevel.CHAOTIC));
    public static final DeferredHolder<Item, ItemBlockBCore> ITEM_AWAKENED_CHAOTIC_CRAFTING_INJECTOR =
            ITEMS.register("awakened_chaotic_crafting_injector", () -> new ItemBlockBCore(AWAKENED_CHAOTIC_CRAFTING_INJECTOR.get(), awakenedChaosItemProperties()));

    private ModBlocks() {
    }

    /**
     * Must be called during mod construction; entries in a deferred register that is never
     * attached to the bus are never registered.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(Objects.requireNonNull(modEventBus));
        ITEMS.register(modEventBus);
    }

    public static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the block entity edits on the main thread after parallel common setup,
        // so they do not race other mods' setup work.
        Objects.requireNonNull(event).enqueueWork(ModBlocks::extendCrystalBlockEntityTypes);
    }

    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Every other tab is ignored.
        if (!DE_BLOCKS_TAB.equals(event.getTabKey())) {
            return;
        }

        insertAfter(event, DEContent.ITEM_DRACONIC_IO_CRYSTAL, ITEM_CHAOTIC_IO_CRYSTAL);
        insertAfter(event, DEContent.ITEM_DRACONIC_RELAY_CRYSTAL, ITEM_CHAOTIC_RELAY_CRYSTAL);
        insertAfter(event, DEContent.ITEM_DRACONIC_WIRELESS_CRYSTAL, ITEM_CHAOTIC_WIRELESS_CRYSTAL);
        insertAfter(event, DEContent.ITEM_AWAKENED_DRACONIUM_BLOCK, ITEM_AWAKENED_CHAOS_BLOCK);
        insertAfter(event, DEContent.ITEM_CHAOTIC_CRAFTING_INJECTOR, ITEM_AWAKENED_CHAOTIC_CRAFTING_INJECTOR);
    }

    private static EnergyCrystal chaoticCrystal(EnergyCrystal.CrystalType crystalType) {
        return new EnergyCrystal(chaoticCrystalProperties(), TechLevel.CHAOTIC, crystalType);
    }

    /**
     * Hardness 12 and blast resistance 64.
     */
    private static Block.Properties chaoticCrystalProperties() {
        return Block.Properties.of()
                .mapColor(DyeColor.RED)
                .strength(12.0F, 64.0F);
    }

    private static Item.Properties chaoticItemProperties() {
        return new Item.Properties()
                .fireResistant();
    }

    /**
     * Light level is a fixed 6 for every state, and the block drops nothing unless broken with the
     * correct tool.
     */
    private static Block.Properties awakenedChaosBlockProperties() {
        return Block.Properties.of()
                .mapColor(DyeColor.PURPLE)
                .strength(20.0F, 1200.0F)
                .requiresCorrectToolForDrops()
                .lightLevel(state -> 6);
    }

    private static Block.Properties awakenedChaosInjectorProperties() {
        return Block.Properties.of()
                .mapColor(DyeColor.PURPLE)
                .strength(16.0F, 1200.0F)
                .requiresCorrectToolForDrops()
                .lightLevel(state -> 5);
    }

    private static Item.Properties awakenedChaosItemProperties() {
        return new Item.Properties()
                .fireResistant();
    }

    /**
     * A block entity type accepts only the blocks in its valid set. Without this step each new
     * block would be rejected by the type it shares with its draconic counterpart.
     */
    private static void extendCrystalBlockEntityTypes() {
        extendBlockEntityType(DEContent.TILE_IO_CRYSTAL.get(), CHAOTIC_IO_CRYSTAL.get());
        extendBlockEntityType(DEContent.TILE_RELAY_CRYSTAL.get(), CHAOTIC_RELAY_CRYSTAL.get());
        extendBlockEntityType(DEContent.TILE_WIRELESS_CRYSTAL.get(), CHAOTIC_WIRELESS_CRYSTAL.get());
        extendBlockEntityType(DEContent.TILE_CRAFTING_INJECTOR.get(), AWAKENED_CHAOTIC_CRAFTING_INJECTOR.get());
    }

    /**
     * The mixin accessor exposes the type's private valid-block set. The contains check makes
     * repeat calls a no-op. The set is copied into a HashSet before adding, because the existing
     * set may be immutable. For example, the IO crystal type ends up holding its original blocks
     * plus chaotic_io_crystal, stored as an unmodifiable copy.
     */
    private static void extendBlockEntityType(BlockEntityType<?> type, Block block) {
        BlockEntityTypeAccessor accessor = (BlockEntityTypeAccessor) type;
        Set<Block> validBlocks = accessor.retrodraconic$getValidBlocks();
        if (validBlocks.contains(block)) {
            return;
        }

        Set<Block> updatedBlocks = new HashSet<>(validBlocks);
        updatedBlocks.add(block);
        accessor.retrodraconic$setValidBlocks(Set.copyOf(updatedBlocks));
    }

    /**
     * Wraps both holders in single stacks; requireNonNull fails fast if a holder resolves to null.
     * The item is shown in the tab and in search.
     */
    private static void insertAfter(BuildCreativeModeTabContentsEvent event,
                                    DeferredHolder<Item, ? extends Item> anchor,
                                    DeferredHolder<Item, ? extends Item> item) {
        event.insertAfter(new ItemStack(Objects.requireNonNull(anchor.get())),
                new ItemStack(Objects.requireNonNull(item.get())),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }
}

/*
 * Registers every item the mod adds, under the retrodraconic namespace, and places those items in
 * Draconic Evolution's existing "items" creative tab. Static DeferredHolder fields queue each item
 * on the shared ITEMS register. register must be called with the mod event bus before the registry
 * events fire. Only then do the suppliers run and the holders resolve. addCreativeTabItems then
 * handles the tab-building event, placing each new item next to a Draconic Evolution item or next
 * to one of this class's items already placed. The private property helpers build a new properties
 * object for each item.
 */
package com.alritor.retrodraconic.init;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.init.TechProperties;
import com.brandon3055.draconicevolution.items.equipment.ModularAxe;
import com.brandon3055.draconicevolution.items.equipment.ModularBow;
import com.brandon3055.draconicevolution.items.equipment.ModularChestpiece;
import com.brandon3055.draconicevolution.items.equipment.ModularHoe;
import com.brandon3055.draconicevolution.items.equipment.ModularPickaxe;
import com.brandon3055.draconicevolution.items.equipment.ModularShovel;
import com.brandon3055.draconicevolution.items.equipment.ModularStaff;
import com.brandon3055.draconicevolution.items.equipment.ModularSword;
import com.alritor.retrodraconic.item.AwakenedChaosHeartItem;
import com.alritor.retrodraconic.item.AwakenedChaosTier;
import com.alritor.retrodraconic.item.RetroArmorPiece;
import com.alritor.retrodraconic.item.RetroModularArmorItem;
import com.alritor.retrodraconic.item.RetroWyvernStaffItem;

import java.util.Objects;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * The deferred register for all items in this class; no entry is created until it has been
     * attached to the mod event bus through register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Objects.requireNonNull(Registries.ITEM),
            "retrodraconic");

    /**
     * The key of Draconic Evolution's "items" tab, built from namespace and path, so that
     * addCreativeTabItems can recognise that tab without a direct reference to it.
     */
    private static final ResourceKey<CreativeModeTab> DE_ITEMS_TAB = ResourceKey.create(
            Objects.requireNonNull(Registries.CREATIVE_MODE_TAB),
            Objects.requireNonNull(ResourceLocation.fromNamespaceAndPath("draconicevolution", "items")));

    /**
     * Each armor supplier calls its property helper inside the lambda, so every item gets its own
     * properties object, built only when the registry event runs the supplier.
     */
    public static final DeferredHolder<Item, RetroModularArmorItem> WYVERN_HELMET =
            ITEMS.register("wyvern_helmet", () -> new RetroModularArmorItem(
                    TechLevel.WYVERN, createWyvernArmorProperties(), RetroArmorPiece.HELMET));
    public static final DeferredHolder<Item, RetroModularArmorItem> WYVERN_LEGGINGS =
            ITEMS.register("wyvern_leggings", () -> new RetroModularArmorItem(
                    TechLevel.WYVERN, createWyvernArmorProperties(), RetroArmorPiece.LEGGINGS));
    public static final DeferredHolder<Item, RetroModularArmorItem> WYVERN_BOOTS =
            ITEMS.register("wyvern_boots", () -> new RetroModularArmorItem(
                    TechLevel.WYVERN, createWyvernArmorProperties(), RetroArmorPiece.BOOTS));
    public static final DeferredHolder<Item, RetroModularArmorItem> DRACONIC_HELMET =
            ITEMS.register("draconic_helmet", () -> new RetroModularArmorItem(
                    TechLevel.DRACONIC, createDraconicArmorProperties(), RetroArmorPiece.HELMET));
    public static final DeferredHolder<Item, RetroModularArmorItem> DRACONIC_LEGGINGS =
            ITEMS.register("draconic_leggings", () -> new RetroModularArmorItem(
                    TechLevel.DRACONIC, createDraconicArmorProperties(), RetroArmorPiece.LEGGINGS));
    public static final DeferredHolder<Item, RetroModularArmorItem> DRACONIC_BOOTS =
            ITEMS.register("draconic_boots", () -> new RetroModularArmorItem(
                    TechLevel.DRACONIC, createDraconicArmorProperties(), RetroArmorPiece.BOOTS));
    public static final DeferredHolder<Item, RetroModularArmorItem> CHAOTIC_HELMET =
            ITEMS.register("chaotic_helmet", () -> new RetroModularArmorItem(
                    TechLevel.CHAOTIC, createChaoticArmorProperties(), RetroArmorPiece.HELMET));
    public static final DeferredHolder<Item, RetroModularArmorItem> CHAOTIC_LEGGINGS =
            ITEMS.register("chaotic_leggings", () -> new RetroModularArmorItem(
                    TechLevel.CHAOTIC, createChaoticArmorProperties(), RetroArmorPiece.LEGGINGS));
    public static final DeferredHolder<Item, RetroModularArmorItem> CHAOTIC_BOOTS =
            ITEMS.register("chaotic_boots", () -> new RetroModularArmorItem(
                    TechLevel.CHAOTIC, createChaoticArmorProperties(), RetroArmorPiece.BOOTS));
    /**
     * The staff is always registered; the config setting checked in addCreativeTabItems only
     * controls whether it is shown in the tab.
     */
    public static final DeferredHolder<Item, RetroWyvernStaffItem> WYVERN_STAFF =
            ITEMS.register("wyvern_staff", () -> new RetroWyvernStaffItem(
                    DEContent.WYVERN_TIER, DEContent.WYVERN_TOOLS));

    /**
     * Only the heart uses a custom item class; the nugget, ingot and two cores are plain items,
     * and all five use componentProperties.
     */
    public static final DeferredHolder<Item, Item> CHAOS_DRAGON_HEART =
            ITEMS.register("chaos_dragon_heart", () -> new AwakenedChaosHeartItem(componentProperties()));
    public static final DeferredHolder<Item, Item> AWAKENED_CHAOS_NUGGET =
            ITEMS.register("awakened_chaos_nugget", () -> new Item(componentProperties()));
    public static final DeferredHolder<Item, Item> AWAKENED_CHAOS_INGOT =
            ITEMS.register("awakened_chaos_ingot", () -> new Item(componentProperties()));
    public static final DeferredHolder<Item, Item> AWAKENED_CHAOS_CORE =
            ITEMS.register("awakened_chaos_core", () -> new Item(componentProperties()));
    public static final DeferredHolder<Item, Item> AWAKENED_CHAOS_ENERGY_CORE =
            ITEMS.register("awakened_chaos_energy_core", () -> new Item(componentProperties()));

    /**
     * Every awakened tool except the bow takes the shared AwakenedChaosTier instance; the bow
     * constructor takes only properties.
     */
    public static final DeferredHolder<Item, ModularShovel> AWAKENED_CHAOTIC_SHOVEL =
            ITEMS.register("awakened_chaotic_shovel", () -> new ModularShovel(
                    AwakenedChaosTier.INSTANCE, createAwakenedChaosToolProperties()));
    public static final DeferredHolder<Item, ModularHoe> AWAKENED_CHAOTIC_HOE =
            ITEMS.register("awakened_chaotic_hoe", () -> new ModularHoe(
                    AwakenedChaosTier.INSTANCE, createAwakenedChaosToolProperties()));
    public static final DeferredHolder<Item, ModularPickaxe> AWAKENED_CHAOTIC_PICKAXE =
            ITEMS.register("awakened_chaotic_pickaxe", () -> new ModularPickaxe(
                    AwakenedChaosTier.INSTANCE, createAwakenedChaosToolProperties()));
    public static final DeferredHolder<Item, ModularAxe> AWAKENED_CHAOTIC_AXE =
            ITEMS.register("awakened_chaotic_axe", () -> new ModularAxe(
                    AwakenedChaosTier.INSTANCE, createAwakenedChaosToolProperties()));
    public static final DeferredHolder<Item, ModularBow> AWAKENED_CHAOTIC_BOW =
            ITEMS.register("awakened_chaotic_bow", () -> new ModularBow(
                    createAwakenedChaosToolProperties()));
    public static final DeferredHolder<Item, ModularSword> AWAKENED_CHAOTIC_SWORD =
            ITEMS.register("awakened_chaotic_sword", () -> new ModularSword(
                    AwakenedChaosTier.INSTANCE, createAwakenedChaosToolProperties()));
    public static final DeferredHolder<Item, ModularStaff> AWAKENED_CHAOTIC_STAFF =
            ITEMS.register("awakened_chaotic_staff", () -> new ModularStaff(
                    AwakenedChaosTier.INSTANCE, createAwakenedChaosToolProperties()));

    /**
     * Helmet, leggings and boots are RetroModularArmorItem pieces at the CHAOTIC tech level, while
     * the chestpiece below is Draconic Evolution's ModularChestpiece built from the same awakened
     * armor properties.
     */
    public static final DeferredHolder<Item, RetroModularArmorItem> AWAKENED_CHAOTIC_HELMET =
            ITEMS.register("awakened_chaotic_helmet", () -> new RetroModularArmorItem(
                    TechLevel.CHAOTIC, createAwakenedChaosArmorProperties(), RetroArmorPiece.HELMET));
    public static final DeferredHolder<Item, ModularChestpiece> AWAKENED_CHAOTIC_CHESTPIECE =
            ITEMS.register("awakened_chaotic_chestpiece", () -> new ModularChestpiece(
                    createAwakenedChaosArmorProperties()));
    public static final DeferredHolder<Item, RetroModularArmorItem> AWAKENED_CHAOTIC_LEGGINGS =
            ITEMS.register("awakened_chaotic_leggings", () -> new RetroModularArmorItem(
                    TechLevel.CHAOTIC, createAwakenedChaosArmorProperties(), RetroArmorPiece.LEGGINGS));
    public static final DeferredHolder<Item, RetroModularArmorItem> AWAKENED_CHAOTIC_BOOTS =
            ITEMS.register("awakened_chaotic_boots", () -> new RetroModularArmorItem(
                    TechLevel.CHAOTIC, createAwakenedChaosArmorProperties(), RetroArmorPiece.BOOTS));

    private ModItems() {
    }

    /**
     * Attaches ITEMS to the mod event bus; this must happen before item registration, or none of
     * the holders in this class will ever resolve.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(Objects.requireNonNull(modEventBus));
    }

    /**
     * Handles the creative tab contents event, which fires once for each tab; every insertion
     * calls get on its holders, so this depends on the items already being registered.
     */
    public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Every tab other than Draconic Evolution's items tab is left unchanged.
        if (!DE_ITEMS_TAB.equals(event.getTabKey())) {
            return;
        }

        // Order matters: several later calls use an item inserted earlier in this method as their
        // anchor, so each anchor has to be in the tab before anything is placed relative to it.
        // For example, the boots go after the leggings, which were placed after the Draconic
        // Evolution chestpiece. Each helmet goes before the matching chestpiece, so a tier reads
        // helmet, chestpiece, leggings, boots.
        insertBefore(event, DEContent.CHESTPIECE_WYVERN, WYVERN_HELMET);
        insertAfter(event, DEContent.CHESTPIECE_WYVERN, WYVERN_LEGGINGS);
        insertAfter(event, WYVERN_LEGGINGS, WYVERN_BOOTS);
        insertBefore(event, DEContent.CHESTPIECE_DRACONIC, DRACONIC_HELMET);
        insertAfter(event, DEContent.CHESTPIECE_DRACONIC, DRACONIC_LEGGINGS);
        insertAfter(event, DRACONIC_LEGGINGS, DRACONIC_BOOTS);
        insertBefore(event, DEContent.CHESTPIECE_CHAOTIC, CHAOTIC_HELMET);
        insertAfter(event, DEContent.CHESTPIECE_CHAOTIC, CHAOTIC_LEGGINGS);
        insertAfter(event, CHAOTIC_LEGGINGS, CHAOTIC_BOOTS);
        // The tab entry is skipped when the config disables the staff, but the item stays
        // registered.
        if (RetroConfig.isWyvernStaffEnabled()) {
            insertBefore(event, DEContent.STAFF_DRACONIC, WYVERN_STAFF);
        }
        // The five components form a chain: the heart follows the chaos shard, and each later
        // component follows the one placed before it.
        insertAfter(event, DEContent.CHAOS_SHARD, CHAOS_DRAGON_HEART);
        insertAfter(event, CHAOS_DRAGON_HEART, AWAKENED_CHAOS_NUGGET);
        insertAfter(event, AWAKENED_CHAOS_NUGGET, AWAKENED_CHAOS_INGOT);
        insertAfter(event, AWAKENED_CHAOS_INGOT, AWAKENED_CHAOS_CORE);
        insertAfter(event, AWAKENED_CHAOS_CORE, AWAKENED_CHAOS_ENERGY_CORE);
        insertAfter(event, DEContent.SHOVEL_CHAOTIC, AWAKENED_CHAOTIC_SHOVEL);
        insertAfter(event, DEContent.HOE_CHAOTIC, AWAKENED_CHAOTIC_HOE);
        insertAfter(event, DEContent.PICKAXE_CHAOTIC, AWAKENED_CHAOTIC_PICKAXE);
        insertAfter(event, DEContent.AXE_CHAOTIC, AWAKENED_CHAOTIC_AXE);
        insertAfter(event, DEContent.BOW_CHAOTIC, AWAKENED_CHAOTIC_BOW);
        insertAfter(event, DEContent.SWORD_CHAOTIC, AWAKENED_CHAOTIC_SWORD);
        insertAfter(event, DEContent.STAFF_CHAOTIC, AWAKENED_CHAOTIC_STAFF);
        // The awakened helmet, leggings and boots are anchored on the chaotic pieces this method
        // placed above. Moving these lines before those insertions would leave their anchors
        // missing from the tab.
        insertAfter(event, CHAOTIC_HELMET, AWAKENED_CHAOTIC_HELMET);
        insertAfter(event, DEContent.CHESTPIECE_CHAOTIC, AWAKENED_CHAOTIC_CHESTPIECE);
        insertAfter(event, CHAOTIC_LEGGINGS, AWAKENED_CHAOTIC_LEGGINGS);
        insertAfter(event, CHAOTIC_BOOTS, AWAKENED_CHAOTIC_BOOTS);
    }

    /**
     * Places item just before anchor, wrapping each in a new one-item stack. Both holders are
     * resolved with get, and requireNonNull fails fast if either gives null.
     * PARENT_AND_SEARCH_TABS makes the entry appear both in the tab itself and in the creative
     * search results.
     */
    private static void insertBefore(BuildCreativeModeTabContentsEvent event,
            DeferredHolder<Item, ? extends Item> anchor, DeferredHolder<Item, ? extends Item> item) {
        event.insertBefore(new ItemStack(Objects.requireNonNull(anchor.get())),
                new ItemStack(Objects.requireNonNull(item.get())),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }

    /**
     * The same as insertBefore, except that the item is placed after the anchor.
     */
    private static void insertAfter(BuildCreativeModeTabContentsEvent event,
            DeferredHolder<Item, ? extends Item> anchor, DeferredHolder<Item, ? extends Item> item) {
        event.insertAfter(new ItemStack(Objects.requireNonNull(anchor.get())),
                new ItemStack(Objects.requireNonNull(item.get())),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }

    private static TechProperties createWyvernArmorProperties() {
        return createTechProperties(TechLevel.WYVERN, Rarity.UNCOMMON);
    }

    private static TechProperties createDraconicArmorProperties() {
        return createTechProperties(TechLevel.DRACONIC, Rarity.RARE);
    }

    private static TechProperties createChaoticArmorProperties() {
        return createTechProperties(TechLevel.CHAOTIC, Rarity.EPIC);
    }

    /**
     * Gives the same CHAOTIC level and EPIC rarity as createChaoticArmorProperties, so awakened
     * and plain chaotic armor share these properties.
     */
    private static TechProperties createAwakenedChaosArmorProperties() {
        return createTechProperties(TechLevel.CHAOTIC, Rarity.EPIC);
    }

    private static TechProperties createAwakenedChaosToolProperties() {
        return createTechProperties(TechLevel.CHAOTIC, Rarity.EPIC);
    }

    /**
     * The builder calls rarity, stacksTo and fireResistant are declared on Item.Properties and
     * return that base type, so the chain's result is cast back to TechProperties. stacksTo(1)
     * keeps each piece of gear alone in its slot. fireResistant lets the dropped item survive fire
     * and lava.
     */
    private static TechProperties createTechProperties(TechLevel techLevel, Rarity rarity) {
        return (TechProperties) new TechProperties(Objects.requireNonNull(techLevel))
                .rarity(Objects.requireNonNull(rarity))
                .stacksTo(1)
                .fireResistant();
    }

    /**
     * Unlike gear, components do not call stacksTo, so they keep the default stack size of 64.
     * Each call builds a new properties object.
     */
    private static Item.Properties componentProperties() {
        return new Item.Properties()
                .rarity(Rarity.EPIC)
                .fireResistant();
    }
}

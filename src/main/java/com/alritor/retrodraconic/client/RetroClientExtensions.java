/*
 * Client-only wiring, started from the mod constructor through init, which attaches listeners for
 * client setup, item render extensions, menu screens and two model events. Setup registers the
 * vanilla bow pull properties on four modular bows. Each retro armor item gets an extension that
 * returns a lazily built RetroArmorModel. The chestpiece override table drives two model steps
 * that depend on each other: the 2D standalone models are first registered as extra models, and
 * after baking they replace the matching Draconic Evolution inventory models.
 */
package com.alritor.retrodraconic.client;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.items.equipment.ModularBow;
import com.alritor.retrodraconic.RetroDraconic;
import com.alritor.retrodraconic.client.gui.RetroJunkFilterScreen;
import com.alritor.retrodraconic.client.model.RetroArmorModel;
import com.alritor.retrodraconic.init.ModItems;
import com.alritor.retrodraconic.init.ModMenus;
import com.alritor.retrodraconic.item.RetroArmorPiece;
import com.alritor.retrodraconic.item.RetroModularArmorItem;
import com.alritor.retrodraconic.menu.RetroJunkFilterMenu;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class RetroClientExtensions {
    /**
     * Example: the inventory model of draconicevolution:wyvern_chestpiece is replaced by the
     * standalone model retrodraconic:item/wyvern_chestpiece_2d.
     */
    private static final ChestpieceModelOverride[] CHESTPIECE_MODEL_OVERRIDES = new ChestpieceModelOverride[]{
            new ChestpieceModelOverride("wyvern_chestpiece", "wyvern_chestpiece_2d"),
            new ChestpieceModelOverride("draconic_chestpiece", "draconic_chestpiece_2d"),
            new ChestpieceModelOverride("chaotic_chestpiece", "chaotic_chestpiece_2d")
    };

    private RetroClientExtensions() {
    }

    public static void init(IEventBus modEventBus, ModContainer modContainer) {
        // Lets the mod list open NeoForge's generic configuration screen for this mod's configs.
        Objects.requireNonNull(modContainer).registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        RetroHudElements.register(Objects.requireNonNull(modEventBus));
        RetroGuiTextures.init(Objects.requireNonNull(modEventBus));
        modEventBus.addListener(RetroClientExtensions::clientSetup);
        Objects.requireNonNull(modEventBus).addListener(RetroClientExtensions::registerClientExtensions);
        modEventBus.addListener(RetroClientExtensions::registerMenuScreens);
        modEventBus.addListener(RetroClientExtensions::registerChestpieceItemModels);
        // Lowest priority makes the swap run after higher-priority listeners that edit the baked
        // map, so the retro model is what remains.
        modEventBus.addListener(EventPriority.LOWEST, RetroClientExtensions::replaceChestpieceItemModels);
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the property registration to the main thread instead of running it
        // inside the setup event.
        Objects.requireNonNull(event).enqueueWork(RetroClientExtensions::registerBowItemProperties);
    }

    private static void registerBowItemProperties() {
        registerBowItemProperties(Objects.requireNonNull(DEContent.BOW_WYVERN.get()));
        registerBowItemProperties(Objects.requireNonNull(DEContent.BOW_DRACONIC.get()));
        registerBowItemProperties(Objects.requireNonNull(DEContent.BOW_CHAOTIC.get()));
        registerBowItemProperties(Objects.requireNonNull(ModItems.AWAKENED_CHAOTIC_BOW.get()));
    }

    private static void registerBowItemProperties(ModularBow bow) {
        // "pull" and "pulling" are the vanilla bow property names, so bow model JSON overrides
        // that test them work for these bows.
        ItemProperties.register(
                Objects.requireNonNull(bow),
                Objects.requireNonNull(ResourceLocation.withDefaultNamespace("pull")),
                RetroClientExtensions::getBowPull
        );
        ItemProperties.register(
                bow,
                Objects.requireNonNull(ResourceLocation.withDefaultNamespace("pulling")),
                RetroClientExtensions::getBowPulling
        );
    }

    /**
     * Pull is the bow's power for the ticks held so far. For example, a use duration of 72000 with
     * 71990 ticks remaining gives ticksUsed 10, which goes to ModularBow.getPowerForTime along
     * with the stack and registry access.
     */
    private static float getBowPull(@Nonnull ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        if (!isUsingBowStack(stack, entity)) {
            return 0.0F;
        }

        // isUsingBowStack has already rejected a null entity, so this check never fails at this
        // point.
        ItemStack useStack = Objects.requireNonNull(entity).getUseItem();
        int ticksUsed = useStack.getUseDuration(entity) - entity.getUseItemRemainingTicks();
        return ModularBow.getPowerForTime(ticksUsed, useStack, entity.registryAccess());
    }

    /**
     * Reports 1 while the entity is drawing this stack and 0 otherwise, including when no entity
     * is given.
     */
    private static float getBowPulling(@Nonnull ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        return isUsingBowStack(stack, entity) ? 1.0F : 0.0F;
    }

    private static boolean isUsingBowStack(@Nonnull ItemStack stack, @Nullable LivingEntity entity) {
        if (entity == null || !entity.isUsingItem()) {
            return false;
        }

        ItemStack useStack = entity.getUseItem();
        // The identity check catches the held stack itself; the component comparison also accepts
        // a separate stack with the same item and components.
        return useStack == stack || ItemStack.isSameItemSameComponents(useStack, stack);
    }

    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        registerArmor(event, ModItems.WYVERN_HELMET.get());
        registerArmor(event, ModItems.WYVERN_LEGGINGS.get());
        registerArmor(event, ModItems.WYVERN_BOOTS.get());
        registerArmor(event, ModItems.DRACONIC_HELMET.get());
        registerArmor(event, ModItems.DRACONIC_LEGGINGS.get());
        registerArmor(event, ModItems.DRACONIC_BOOTS.get());
        registerArmor(event, ModItems.CHAOTIC_HELMET.get());
        registerArmor(event, ModItems.CHAOTIC_LEGGINGS.get());
        registerArmor(event, ModItems.CHAOTIC_BOOTS.get());
        registerArmor(event, ModItems.AWAKENED_CHAOTIC_HELMET.get());
        // The awakened chaotic chestpiece skips registerArmor and gets a dedicated extension that
        // always renders a chaotic chestplate with the "awakened_chaotic" prefix.
        Objects.requireNonNull(event).registerItem(new AwakenedChestpieceArmorExtensions(), ModItems.AWAKENED_CHAOTIC_CHESTPIECE.get());
        registerArmor(event, ModItems.AWAKENED_CHAOTIC_LEGGINGS.get());
        registerArmor(event, ModItems.AWAKENED_CHAOTIC_BOOTS.get());
    }

    private static void registerArmor(RegisterClientExtensionsEvent event, RetroModularArmorItem item) {
        Objects.requireNonNull(event).registerItem(new ArmorExtensions(Objects.requireNonNull(item)), item);
    }

    private static void registerMenuScreens(RegisterMenuScreensEvent event) {
        // The screen factory casts the menu to RetroJunkFilterMenu, so the registered menu type
        // must create that class.
        Objects.requireNonNull(event).register(
                Objects.requireNonNull(ModMenus.RETRO_JUNK_FILTER.get()),
                (menu, inventory, title) -> new RetroJunkFilterScreen((RetroJunkFilterMenu) menu, inventory, title)
        );
    }

    /**
     * Standalone models are not loaded unless registered here. Without this step, the lookup after
     * baking finds nothing and no swap happens.
     */
    private static void registerChestpieceItemModels(ModelEvent.RegisterAdditional event) {
        for (ChestpieceModelOverride modelOverride : CHESTPIECE_MODEL_OVERRIDES) {
            event.register(Objects.requireNonNull(modelOverride.retroModel()));
        }
    }

    // Swaps the Draconic Evolution chestpiece inventory models for the retro 2D variants once baked
    private static void replaceChestpieceItemModels(ModelEvent.ModifyBakingResult event) {
        Map<ModelResourceLocation, BakedModel> models = Objects.requireNonNull(event.getModels());
        for (ChestpieceModelOverride modelOverride : CHESTPIECE_MODEL_OVERRIDES) {
            BakedModel retroModel = models.get(Objects.requireNonNull(modelOverride.retroModel()));
            // If a retro model is absent from the baked map, the Draconic Evolution model stays in
            // place for that chestpiece.
            if (retroModel != null) {
                models.put(Objects.requireNonNull(modelOverride.draconicEvolutionModel()), retroModel);
            }
        }
    }

    /**
     * One instance is created per armor item, so each item caches its own model.
     */
    private static final class ArmorExtensions implements IClientItemExtensions {
        private final RetroModularArmorItem item;
        private RetroArmorModel<?> model;

        private ArmorExtensions(RetroModularArmorItem item) {
            this.item = item;
        }

        @Override
        @Nonnull
        public HumanoidModel<?> getHumanoidArmorModel(@Nonnull LivingEntity livingEntity, @Nonnull ItemStack itemStack,
                @Nonnull EquipmentSlot equipmentSlot, @Nonnull HumanoidModel<?> original) {
            // The model is built on the first render and then reused for every wearer and slot.
            // Copying the properties from the original model on each call makes the shared model
            // follow the current wearer's pose.
            if (model == null) {
                model = new RetroArmorModel<>(item.getTechLevel(), item.getArmorPiece());
            }
            RetroArmorModel<?> armorModel = Objects.requireNonNull(model);
            ClientHooks.copyModelProperties(Objects.requireNonNull(original), armorModel);
            return armorModel;
        }
    }

    /**
     * Uses the same lazy caching as ArmorExtensions, but it ignores the item and builds a fixed
     * chaotic chestplate model.
     */
    private static final class AwakenedChestpieceArmorExtensions implements IClientItemExtensions {
        private RetroArmorModel<?> model;

        @Override
        @Nonnull
        public HumanoidModel<?> getHumanoidArmorModel(@Nonnull LivingEntity livingEntity, @Nonnull ItemStack itemStack,
                @Nonnull EquipmentSlot equipmentSlot, @Nonnull HumanoidModel<?> original) {
            if (model == null) {
                model = new RetroArmorModel<>(TechLevel.CHAOTIC, RetroArmorPiece.CHESTPLATE, "awakened_chaotic");
            }
            RetroArmorModel<?> armorModel = Objects.requireNonNull(model);
            ClientHooks.copyModelProperties(Objects.requireNonNull(original), armorModel);
            return armorModel;
        }
    }

    /**
     * draconicEvolutionModel is the key being overwritten; retroModel is the key whose baked model
     * is copied in.
     */
    private record ChestpieceModelOverride(
            ModelResourceLocation draconicEvolutionModel,
            ModelResourceLocation retroModel
    ) {
        /**
         * The Draconic path names an item inventory model. The retro path gets an "item/" prefix
         * and is used as a standalone model.
         */
        private ChestpieceModelOverride(@Nonnull String draconicEvolutionPath, @Nonnull String retroPath) {
            this(
                    inventoryModel("draconicevolution", draconicEvolutionPath),
                    standaloneModel(RetroDraconic.MOD_ID, "item/" + retroPath)
            );
        }
    }

    @Nonnull
    private static ModelResourceLocation inventoryModel(@Nonnull String namespace, @Nonnull String path) {
        ResourceLocation location = Objects.requireNonNull(ResourceLocation.fromNamespaceAndPath(namespace, path));
        return Objects.requireNonNull(ModelResourceLocation.inventory(location));
    }

    @Nonnull
    private static ModelResourceLocation standaloneModel(@Nonnull String namespace, @Nonnull String path) {
        ResourceLocation location = Objects.requireNonNull(ResourceLocation.fromNamespaceAndPath(namespace, path));
        return Objects.requireNonNull(ModelResourceLocation.standalone(location));
    }
}

/*
 * Bootstraps the mod. The constructor registers the deferred registries, lifecycle listeners and
 * three config files on the mod event bus, and on the physical client it hands off to the client
 * extension setup. It also contributes a built-in client resource pack of retro Draconic Evolution
 * models. That pack's folder is looked up inside the mod file first, then in the development
 * project's build output, then in its source resources.
 */
package com.alritor.retrodraconic;

import com.brandon3055.draconicevolution.api.DraconicAPI;
import com.alritor.retrodraconic.client.RetroClientExtensions;
import com.alritor.retrodraconic.init.ModBlocks;
import com.alritor.retrodraconic.init.ModCapabilities;
import com.alritor.retrodraconic.init.ModConditions;
import com.alritor.retrodraconic.init.ModDataComponents;
import com.alritor.retrodraconic.init.ModItems;
import com.alritor.retrodraconic.init.ModMenus;
import com.alritor.retrodraconic.init.ModModules;
import com.alritor.retrodraconic.init.ModRecipeSerializers;
import com.alritor.retrodraconic.init.RetroConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.BuiltInPackSource;
import net.minecraft.server.packs.repository.KnownPack;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.AddPackFindersEvent;

@Mod(RetroDraconic.MOD_ID)
public class RetroDraconic {
    public static final String MOD_ID = "retrodraconic";

    /**
     * Path of the bundled pack, relative to the mod's resource root. It is used both to find the
     * pack folder and to build the pack id.
     */
    private static final String RETRO_DE_MODELS_PATH = "resourcepacks/retro_de_models";
    private static final ResourceLocation RETRO_DE_MODELS_LOCATION = ResourceLocation.fromNamespaceAndPath(MOD_ID, RETRO_DE_MODELS_PATH);
    /**
     * ResourceLocation's toString joins namespace and path with a colon, giving
     * "mod/retrodraconic:resourcepacks/retro_de_models". RetroResourcePackState matches selected
     * packs against this same string, so the two must change together.
     */
    private static final String RETRO_DE_MODELS_PACK_ID = "mod/" + RETRO_DE_MODELS_LOCATION;

    public RetroDraconic(IEventBus modEventBus, ModContainer modContainer) {
        // Registers this mod id with the Draconic API as a module provider.
        DraconicAPI.addModuleProvider(MOD_ID);
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModModules.register(modEventBus);
        ModMenus.register(modEventBus);
        // Deferred registers must be attached to the mod bus here, in the constructor, so their
        // entries are created during the registry events.
        ModDataComponents.DATA_COMPONENT_TYPES.register(modEventBus);
        ModRecipeSerializers.SERIALIZERS.register(modEventBus);
        ModConditions.register(modEventBus);

        modEventBus.addListener(ModBlocks::commonSetup);
        modEventBus.addListener(ModCapabilities::register);
        modEventBus.addListener(ModBlocks::addCreativeTabItems);
        modEventBus.addListener(ModItems::addCreativeTabItems);
        modEventBus.addListener(ModModules::addCreativeTabItems);
        // The lambda captures the mod container, which is only available in this constructor, so
        // that addPackFinders can read the mod file and version.
        Consumer<AddPackFindersEvent> packFinderListener = event -> addPackFinders(event, modContainer);
        modEventBus.addListener(packFinderListener);

        // Each config file path includes subfolders under the config directory. The server spec is
        // saved as the "addons" file.
        modContainer.registerConfig(ModConfig.Type.CLIENT, RetroConfig.CLIENT_SPEC, "ModAuthor/Retro Draconic/retrodraconic-client.toml");
        modContainer.registerConfig(ModConfig.Type.COMMON, RetroConfig.COMMON_SPEC, "ModAuthor/Retro Draconic/retrodraconic-common.toml");
        modContainer.registerConfig(ModConfig.Type.SERVER, RetroConfig.SERVER_SPEC, "ModAuthor/Retro Draconic/retrodraconic-addons.toml");

        // Client-only setup runs only on the physical client, so a dedicated server skips
        // RetroClientExtensions entirely.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            RetroClientExtensions.init(modEventBus, modContainer);
        }
    }

    private static void addPackFinders(AddPackFindersEvent event, ModContainer modContainer) {
        // Pack finders also fire for data packs; for anything other than client resources, this
        // returns without adding a pack.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) {
            return;
        }

        // The folder is resolved once, when the event fires, so every rescan of the repository
        // source reuses the same path.
        Path packPath = resolveRetroDeModelsPath(modContainer);
        event.addRepositorySource(consumer -> {
            // The KnownPack entry tags the pack with the mod's current version string.
            PackLocationInfo locationInfo = new PackLocationInfo(
                    RETRO_DE_MODELS_PACK_ID,
                    Component.literal("Retro DE Models"),
                    PackSource.BUILT_IN,
                    Optional.of(new KnownPack("neoforge", RETRO_DE_MODELS_PACK_ID, modContainer.getModInfo().getVersion().toString()))
            );
            // The pack's resources are read directly from the resolved folder on disk.
            Pack.ResourcesSupplier resources = BuiltInPackSource.fromName(location -> new PathPackResources(location, packPath));
            // The selection config is not required, defaults to the top position and is not fixed,
            // so the player can disable or reorder the pack.
            Pack pack = Pack.readMetaAndCreate(
                    locationInfo,
                    resources,
                    PackType.CLIENT_RESOURCES,
                    new PackSelectionConfig(false, Pack.Position.TOP, false)
            );
            // readMetaAndCreate yields null when the pack metadata can't be read, for example when
            // no candidate folder had pack.mcmeta. In that case no pack is offered.
            if (pack != null) {
                consumer.accept(pack);
            }
        });
    }

    /**
     * Candidates are tried in order: the mod file, then build/resources/main, then
     * src/main/resources, the last two under the project root. The first folder holding
     * pack.mcmeta wins. If none qualifies, the mod-file path is returned anyway.
     */
    private static Path resolveRetroDeModelsPath(ModContainer modContainer) {
        Path modPath = modContainer.getModInfo().getOwningFile().getFile().findResource(RETRO_DE_MODELS_PATH);
        if (hasPackMetadata(modPath)) {
            return modPath;
        }

        // Development fallback: look for the pack in the project's build output or sources
        Path projectRoot = Paths.get(System.getProperty("user.dir"));
        // When launched from a run folder such as "<project>/runs/client", the working directory
        // sits two levels below the project root, so two parents are stripped. Backslashes are
        // normalised first so Windows paths match too.
        if (projectRoot.toString().replace("\\", "/").endsWith("runs/client")) {
            projectRoot = projectRoot.getParent().getParent();
        }

        Path buildResourcesPath = projectRoot.resolve("build/resources/main").resolve(RETRO_DE_MODELS_PATH);
        if (hasPackMetadata(buildResourcesPath)) {
            return buildResourcesPath;
        }

        Path sourceResourcesPath = projectRoot.resolve("src/main/resources").resolve(RETRO_DE_MODELS_PATH);
        if (hasPackMetadata(sourceResourcesPath)) {
            return sourceResourcesPath;
        }

        return modPath;
    }

    private static boolean hasPackMetadata(Path path) {
        // A folder counts as a pack only when pack.mcmeta exists as a regular file; a null path
        // counts as missing.
        return path != null && Files.isRegularFile(path.resolve("pack.mcmeta"));
    }
}

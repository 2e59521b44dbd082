// Stand-in for FML's mod loading: constructs the @Mod class, registers its subscribers, posts the mod-bus events, loads its configs.
package host;

import com.brandon3055.draconicevolution.init.DEContent;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModInfo;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class ModLoader {
    /** The game's config folder: run/config, or the folder the host.configDir property names (the tests' own, under target/). */
    public static final Path CONFIG_DIR = Path.of(System.getProperty("host.configDir", "run/config"));
    public static final Map<Path, String> configFiles = new LinkedHashMap<>();
    public static final List<Event> events = new ArrayList<>();
    static final String MOD = "Lnet/neoforged/fml/common/Mod;", SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";
    public static IEventBus modBus;
    public static ModContainer container;
    public static Object mod;

    /** Starts the mod once (client side); each call (re)reads its config files. */
    public static synchronized ModContainer start() throws Exception {
        if (container != null) { loadConfigs(); return container; }
        FMLEnvironment.dist = Dist.CLIENT;
        Objects.requireNonNull(Items.AIR); // the game's own items, registered before any mod loads
        modBus = BusBuilder.builder().build();
        container = new ModContainer(new ModInfo(MixinHost.modId, MixinHost.version, MixinHost.root));
        DEContent.init(modBus); // Draconic Evolution's own constructor (a dependency, loaded first)
        List<String> subscribers = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<String>>> c : scan().entrySet()) {
            Map<String, List<String>> a = c.getValue();
            if (List.of(MixinHost.modId).equals(a.get(MOD + "value"))) {
                Constructor<?> ctor = Class.forName(c.getKey(), true, MixinHost.loader).getConstructors()[0];
                mod = ctor.newInstance(Stream.of(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == Dist.class ? Dist.CLIENT : container).toArray());
            }
            if (List.of(MixinHost.modId).equals(a.get(SUBSCRIBER + "modid")) && a.getOrDefault(SUBSCRIBER + "value", List.of("CLIENT")).contains("CLIENT")) subscribers.add(c.getKey());
        }
        for (String s : subscribers) NeoForge.EVENT_BUS.register(Class.forName(s, true, MixinHost.loader));
        Set<ResourceKey<?>> posted = new HashSet<>();
        for (List<ResourceKey<? extends Registry<?>>> keys = List.of(Registries.BLOCK, Registries.ITEM); !keys.isEmpty();
                keys = Registry.keys().stream().filter(k -> !posted.contains(k)).toList())
            for (ResourceKey<? extends Registry<?>> key : keys) if (posted.add(key)) post(new RegisterEvent(key));
        loadConfigs();
        post(new RegisterCapabilitiesEvent());
        post(new FMLCommonSetupEvent(container)).runWork();
        post(new FMLClientSetupEvent(container)).runWork();
        post(new RegisterClientExtensionsEvent());
        post(new RegisterMenuScreensEvent());
        post(new ModelEvent.RegisterAdditional());
        post(new ModelEvent.ModifyBakingResult(new HashMap<>()));
        Registry<CreativeModeTab> tabs = Registry.byKey(Registries.CREATIVE_MODE_TAB);
        for (ResourceLocation id : List.copyOf(tabs.keySet()))
            post(new BuildCreativeModeTabContentsEvent(tabs.get(id), ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
        post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES));
        return container;
    }

    static <T extends Event> T post(T event) { events.add(event); return modBus.post(event); }

    /** Each registered config: written with its defaults under CONFIG_DIR when absent, read when present. */
    static void loadConfigs() throws IOException {
        for (ModConfig c : container.getConfigs()) {
            Path file = CONFIG_DIR.resolve(c.getFileName());
            configFiles.put(file, Files.exists(file) ? "read" : "wrote");
            Files.createDirectories(file.getParent());
            c.getSpec().load(file);
        }
    }

    /** Class name → (annotation descriptor + attribute → values), for the mod's classes that carry @Mod or @EventBusSubscriber. */
    static Map<String, Map<String, List<String>>> scan() throws IOException {
        Map<String, Map<String, List<String>>> found = new LinkedHashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(MixinHost.root)) { files = s.filter(p -> p.toString().endsWith(".class")).sorted().toList(); }
        for (Path f : files) {
            Map<String, List<String>> attrs = new HashMap<>();
            ClassReader reader = new ClassReader(Files.readAllBytes(f));
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                    return !desc.equals(MOD) && !desc.equals(SUBSCRIBER) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                        String array;
                        void put(String n, String v) { attrs.computeIfAbsent(desc + (n == null ? array : n), k -> new ArrayList<>()).add(v); }
                        @Override public void visit(String n, Object v) { put(n, String.valueOf(v)); }
                        @Override public void visitEnum(String n, String d, String v) { put(n, v); }
                        @Override public AnnotationVisitor visitArray(String n) { array = n; return this; }
                    };
                }
            }, ClassReader.SKIP_CODE);
            if (!attrs.isEmpty()) found.put(reader.getClassName().replace('/', '.'), attrs);
        }
        return found;
    }
}

// Stand-in for the game's client start: starts the mod through the stand-in loader and prints what it registered.
package host;

import java.util.List;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Main {
    public static void main(String[] args) throws Throwable {
        ClassLoader loader = MixinHost.boot();
        if (Main.class.getClassLoader() != loader) {
            Thread.currentThread().setContextClassLoader(loader);
            loader.loadClass(Main.class.getName()).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        ModLoader.start();
        System.out.println("Started " + MixinHost.modId + " " + MixinHost.version + " (client) from " + MixinHost.root.toAbsolutePath());
        for (ResourceKey<?> key : List.copyOf(Registry.keys())) {
            List<String> ids = registry(key).keySet().stream().filter(id -> id.getNamespace().equals(MixinHost.modId)).map(ResourceLocation::getPath).sorted().toList();
            if (!ids.isEmpty()) System.out.println(key.location() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        List<String> mixins = MixinHost.mixins();
        Set<String> applied = MixinHost.applied();
        System.out.println("Mixins applied: " + applied.size() + " of " + mixins.size());
        mixins.stream().filter(m -> !applied.contains(m)).forEach(m -> System.out.println("  not applied: " + m));
        ModLoader.configFiles.forEach((file, how) -> System.out.println("Config " + how + ": " + file));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Registry<?> registry(ResourceKey<?> key) { return Registry.byKey((ResourceKey) key); }
}

// Stand-in for CCL's GuiTextures: a mod's GUI atlas, one cached Material per name.
package codechicken.lib.gui.modular.sprite;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

import java.util.HashMap;
import java.util.Map;

public class GuiTextures {
    private final String modId;
    private final Map<String, Material> materials = new HashMap<>();

    public GuiTextures(String modId) { this.modId = modId; }

    /**
     * Registers nothing on the bus, unlike CCL's GuiTextures, which sets up its atlas here.
     */
    public void init(IEventBus eventBus) { }

    public Material get(String texture) {
        return materials.computeIfAbsent(texture, t -> new Material(
                ResourceLocation.fromNamespaceAndPath(modId, "textures/atlas/gui.png"), ResourceLocation.fromNamespaceAndPath(modId, t)));
    }
}

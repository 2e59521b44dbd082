// Stand-in for CCL's GUI Material: a texture location on an atlas.
package codechicken.lib.gui.modular.sprite;

import net.minecraft.resources.ResourceLocation;

public class Material {
    private final ResourceLocation texture;

    /**
     * This stub drops the atlas location, which the real Material keeps.
     */
    public Material(ResourceLocation atlasLocation, ResourceLocation texture) {
        this.texture = texture;
    }

    public ResourceLocation texture() { return texture; }
}

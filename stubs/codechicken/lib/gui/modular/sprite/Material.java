// Stand-in for CCL's GUI Material: an atlas and a texture location.
package codechicken.lib.gui.modular.sprite;

import net.minecraft.resources.ResourceLocation;

public class Material {
    private final ResourceLocation atlasLocation, texture;

    public Material(ResourceLocation atlasLocation, ResourceLocation texture) {
        this.atlasLocation = atlasLocation;
        this.texture = texture;
    }

    public ResourceLocation texture() { return texture; }
}

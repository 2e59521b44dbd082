// Stand-in for Minecraft's PartDefinition: named child parts with pivots (no cubes), baked into ModelParts.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

import java.util.LinkedHashMap;
import java.util.Map;

public class PartDefinition {
    private final float[] pivot;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    public PartDefinition(float x, float y, float z) { pivot = new float[]{x, y, z}; }

    public PartDefinition addOrReplaceChild(String name, float x, float y, float z) {
        PartDefinition child = new PartDefinition(x, y, z);
        children.put(name, child);
        return child;
    }

    public ModelPart bake(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake(texWidth, texHeight)));
        ModelPart part = new ModelPart(baked);
        part.x = pivot[0];
        part.y = pivot[1];
        part.z = pivot[2];
        return part;
    }
}

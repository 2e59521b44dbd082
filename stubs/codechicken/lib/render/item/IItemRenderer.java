// Stand-in for CCL's IItemRenderer: a baked model that draws an item itself.
package codechicken.lib.render.item;

import codechicken.lib.model.PerspectiveModelState;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public interface IItemRenderer extends BakedModel {
    void renderItem(ItemStack stack, ItemDisplayContext ctx, PoseStack mStack, MultiBufferSource source, int packedLight, int packedOverlay);

    PerspectiveModelState getModelState();
}

/*
 * Renders armor models into a buffer source and reads back which textures were drawn. It covers a
 * retro helmet, DE's chaotic chestpiece, the awakened chestpiece, and wyvern boots reached through
 * the client extensions registered during loading. parent is the vanilla humanoid mesh baked at
 * 64×64 and is passed as the parent model on every call. draw checks that each model is a
 * RetroArmorModel, renders it once, and returns the texture names.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.client.model.RetroArmorModel;
import com.alritor.retrodraconic.init.ModItems;
import com.alritor.retrodraconic.item.RetroModularArmorItem;
import com.brandon3055.brandonscore.client.render.EquippedItemModel;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.items.equipment.ModularChestpiece;
import com.mojang.blaze3d.vertex.PoseStack;
import host.ModLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard.TextureStateShard;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import org.junit.jupiter.api.Test;

// Retro armor items, DE's chestpieces and the client item extensions draw the tier's OBJ parts with its textures.
class RetroArmorModelTest {
    final HumanoidModel<?> parent = new HumanoidModel<>(HumanoidModel.createMesh(new CubeDeformation(0), 0).getRoot().bake(64, 64));

    @Test
    void armorDrawsItsRetroModel() throws Exception {
        ModLoader.start();
        Item helmet = ModItems.DRACONIC_HELMET.get(), boots = ModItems.WYVERN_BOOTS.get();
        assertEquals(List.of("draconic_helmet"), draw(((RetroModularArmorItem) helmet).getExtendedModel(null, new ItemStack(helmet), EquipmentSlot.HEAD, parent, false)));
        // DE's own chaotic chestpiece also yields the retro model, drawing body and both arms.
        assertEquals(List.of("chaotic_body", "chaotic_right_arm", "chaotic_left_arm"), draw(chest(DEContent.CHESTPIECE_CHAOTIC.get())));
        assertEquals(List.of("awakened_chaotic_body", "awakened_chaotic_right_arm", "awakened_chaotic_left_arm"), draw(chest(ModItems.AWAKENED_CHAOTIC_CHESTPIECE.get())));
        // Takes the first RegisterClientExtensionsEvent recorded during loading; the boots' model
        // comes from the item extension it registered.
        var event = (RegisterClientExtensionsEvent) ModLoader.events.stream().filter(e -> e instanceof RegisterClientExtensionsEvent).findFirst().orElseThrow();
        assertEquals(List.of("wyvern_right_boot", "wyvern_left_boot"), draw((EquippedItemModel) event.getItemExtensions().get(boots)
                .getHumanoidArmorModel(null, new ItemStack(boots), EquipmentSlot.FEET, parent)));
    }

    EquippedItemModel chest(Item item) {
        return ((ModularChestpiece) item).getExtendedModel(null, new ItemStack(item), EquipmentSlot.CHEST, parent, false);
    }

    // The textures of the parts drawn; each shipped placeholder part is one OBJ triangle.
    static List<String> draw(EquippedItemModel model) {
        assertInstanceOf(RetroArmorModel.class, model);
        var buffers = new MultiBufferSource.BufferSource();
        model.render(null, new PoseStack(), buffers, ItemStack.EMPTY, 15, 0, 0);
        List<String> textures = new ArrayList<>();
        buffers.buffers.forEach((type, buffer) -> {
            // More than three vertices in a buffer would mean a part drew more than one triangle,
            // or two parts shared a render type.
            assertEquals(3, buffer.vertices.size());
            // Reads the texture from the render type's TextureStateShard; orElseThrow fails if the
            // type has none.
            String path = type.state.states.stream().filter(s -> s instanceof TextureStateShard).map(s -> ((TextureStateShard) s).texture.getPath()).findFirst().orElseThrow();
            // Resolves the path under the mod's assets, so every drawn texture must exist as a
            // file in the resources.
            assertTrue(Files.isRegularFile(Path.of("src/main/resources/assets/retrodraconic", path)), path);
            // Strips the folder prefix and extension, so
            // "textures/models/armor/draconic_helmet.png" becomes "draconic_helmet"; the list
            // follows the order in which buffers iterates its render types.
            textures.add(path.replaceAll("textures/models/armor/|\\.png", ""));
        });
        return textures;
    }
}

/*
 * Checks the mod's GUI atlas file names the gui source. It then builds DE's draconium chest screen
 * twice, in light and in dark mode, and checks the root's size and the furnace progress texture.
 * Every retrodraconic texture path in the element tree is collected across both passes, and each
 * must exist as a png under textures/gui.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import codechicken.lib.gui.modular.ModularGui;
import codechicken.lib.gui.modular.elements.GuiElement;
import codechicken.lib.gui.modular.elements.GuiManipulable;
import codechicken.lib.gui.modular.elements.GuiProgressIcon;
import codechicken.lib.gui.modular.elements.GuiTexture;
import codechicken.lib.gui.modular.sprite.Material;
import com.brandon3055.brandonscore.BCConfig;
import com.brandon3055.draconicevolution.blocks.tileentity.chest.TileDraconiumChest;
import com.brandon3055.draconicevolution.client.gui.DraconiumChestGui;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.inventory.DraconiumChestMenu;
import host.MixinHost;
import host.ModLoader;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

// DE's draconium chest screen is built retro (480x266) from RetroGuiTextures, whose textures ship in the GUI atlas.
class DraconiumChestGuiTest {
    @Test
    void chestScreenUsesRetroTextures() throws Exception {
        ModLoader.start();
        // A plain text search of the atlas JSON, not a parse.
        assertTrue(Files.readString(MixinHost.root.resolve("assets/retrodraconic/atlases/gui.json")).contains("\"source\":\"gui\""));
        Set<String> names = new TreeSet<>();
        for (boolean dark : List.of(false, true)) {
            // darkMode is static; finally sets it back to false so a failed pass does not leave
            // later code in dark mode.
            BCConfig.darkMode = dark;
            try {
                TileDraconiumChest tile = new TileDraconiumChest(new BlockPos(0, 64, 0), DEContent.DRACONIUM_CHEST.get().defaultBlockState());
                DraconiumChestMenu menu = new DraconiumChestMenu(DEContent.MENU_DRACONIUM_CHEST.get(), 1,
                        new Player(new ClientLevel(RegistryAccess.EMPTY)).getInventory(), tile);
                DraconiumChestGui provider = new DraconiumChestGui();
                ModularGui gui = new ModularGui(provider, () -> menu);
                GuiElement<?> root = gui.getRoot();
                assertInstanceOf(GuiManipulable.class, root);
                assertEquals(480, root.xSize());
                assertEquals(266, root.ySize());
                // For example, the dark pass expects
                // "retrodraconic:draconium_chest_progress_112_dark".
                assertEquals("retrodraconic:draconium_chest_progress_112" + (dark ? "_dark" : ""), provider.furnaceProgress.texture.get().texture().toString());
                collect(root, names);
            } finally {
                BCConfig.darkMode = false;
            }
        }
        // The TreeSet keeps names sorted for the failure message and holds the paths from both
        // passes.
        assertTrue(names.containsAll(List.of("draconium_chest_112", "draconium_chest_112_dark", "draconium_chest_energy_112_dark")), names.toString());
        for (String name : names)
            assertTrue(Files.isRegularFile(MixinHost.root.resolve("assets/retrodraconic/textures/gui/" + name + ".png")), name);
    }

    static void collect(GuiElement<?> element, Set<String> names) {
        // Only GuiTexture and GuiProgressIcon materials are read; any other element contributes
        // only through its children. The namespace filter drops DE's own textures.
        Material m = element instanceof GuiTexture t ? t.material.get() : element instanceof GuiProgressIcon p ? p.texture.get() : null;
        if (m != null && m.texture().getNamespace().equals("retrodraconic")) names.add(m.texture().getPath());
        for (GuiElement<?> child : element.getChildren()) collect(child, names);
    }
}

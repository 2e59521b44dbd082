/*
 * Renders one wireless crystal effect for a tile built on each crystal block into a BufferBuilder
 * that records vertex colours. It checks every recorded RGBA value: red for the chaotic crystal,
 * and DE's colour for the draconic one.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.ModBlocks;
import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalWirelessIO;
import com.brandon3055.draconicevolution.client.render.effect.CrystalFXWireless;
import com.brandon3055.draconicevolution.init.DEContent;
import com.mojang.blaze3d.vertex.BufferBuilder;
import host.ModLoader;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

// A chaotic wireless crystal's sparks are drawn red (0.95, 0.08, 0.025); a draconic one's keep DE's colour.
class CrystalParticleTest {
    @Test
    void chaoticWirelessSparksAreRed() throws Exception {
        ModLoader.start();
        BufferBuilder chaotic = sparks(ModBlocks.CHAOTIC_WIRELESS_CRYSTAL.get());
        // The chaotic render must record exactly four colours.
        assertEquals(4, chaotic.colours.size());
        for (float[] c : chaotic.colours) assertArrayEquals(new float[]{0.95F, 0.08F, 0.025F, 1F}, c);
        // Only the draconic values are checked here, not how many there are.
        for (float[] c : sparks(DEContent.DRACONIC_WIRELESS_CRYSTAL.get()).colours) assertArrayEquals(new float[]{1F, 0.4F, 0.1F, 1F}, c);
    }

    static BufferBuilder sparks(Block crystal) {
        BufferBuilder buffer = new BufferBuilder();
        TileCrystalWirelessIO tile = new TileCrystalWirelessIO(new BlockPos(1, 2, 3), crystal.defaultBlockState());
        // A fresh Camera and partial tick 0.
        new CrystalFXWireless(new ClientLevel(RegistryAccess.EMPTY), tile).render(buffer, new Camera(), 0F);
        return buffer;
    }
}

package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.ModBlocks;
import com.brandon3055.draconicevolution.init.DEContent;
import host.ModLoader;
import org.junit.jupiter.api.Test;

// J5: after common setup's enqueued work, DE's crystal and injector types accept the mod's blocks beside DE's own.
class BlockEntityTypesTest {
    @Test
    void commonSetupAddsTheModBlocksToDeTypes() throws Exception {
        ModLoader.start();
        assertTrue(DEContent.TILE_IO_CRYSTAL.get().isValid(ModBlocks.CHAOTIC_IO_CRYSTAL.get().defaultBlockState()));
        assertTrue(DEContent.TILE_WIRELESS_CRYSTAL.get().isValid(ModBlocks.CHAOTIC_WIRELESS_CRYSTAL.get().defaultBlockState()));
        assertTrue(DEContent.TILE_CRAFTING_INJECTOR.get().isValid(ModBlocks.AWAKENED_CHAOTIC_CRAFTING_INJECTOR.get().defaultBlockState()));
        assertTrue(DEContent.TILE_IO_CRYSTAL.get().isValid(DEContent.DRACONIC_IO_CRYSTAL.get().defaultBlockState()));
        assertFalse(DEContent.TILE_IO_CRYSTAL.get().isValid(ModBlocks.CHAOTIC_RELAY_CRYSTAL.get().defaultBlockState()));
    }
}

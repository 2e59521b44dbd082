package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.RetroConfig;
import host.ModLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

// J2: a value edited in the common TOML file is what RetroConfig returns after a start.
class ConfigTest {
    @Test
    void editedCommonValueIsRead() throws Exception {
        ModLoader.start();
        Path file = ModLoader.CONFIG_DIR.resolve("ModAuthor/Retro Draconic/retrodraconic-common.toml");
        String original = Files.readString(file);
        boolean before = RetroConfig.isWyvernStaffEnabled();
        try {
            Files.writeString(file, original.replaceAll("(wyvernStaffEnabled\\s*=\\s*)" + before, "$1" + !before));
            ModLoader.start();
            assertEquals(!before, RetroConfig.isWyvernStaffEnabled());
        } finally {
            Files.writeString(file, original);
            ModLoader.start();
        }
        assertEquals(before, RetroConfig.isWyvernStaffEnabled());
    }
}

package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.RetroConfig;
import host.ModLoader;
import org.junit.jupiter.api.Test;

// A value edited in the common TOML file is what RetroConfig returns after a start.
class ConfigTest {
    @Test
    void editedCommonValueIsRead() throws Throwable {
        ModLoader.start();
        boolean before = RetroConfig.isWyvernStaffEnabled();
        // Flipping the current value makes the check hold whatever the default is. Once with
        // returns, the file and value are restored.
        Configs.with("common", "wyvernStaffEnabled", !before, () -> assertEquals(!before, RetroConfig.isWyvernStaffEnabled()));
        assertEquals(before, RetroConfig.isWyvernStaffEnabled());
    }
}

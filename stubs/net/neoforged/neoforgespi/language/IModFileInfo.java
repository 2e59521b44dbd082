// Stand-in for NeoForge SPI's IModFileInfo (net.neoforged.neoforgespi.language).
package net.neoforged.neoforgespi.language;

import net.neoforged.neoforgespi.locating.IModFile;

public interface IModFileInfo {
    IModFile getFile();
}

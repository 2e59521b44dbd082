// Stand-in for NeoForge SPI's IModFile (net.neoforged.neoforgespi.locating): resolves paths in the mod's resources.
package net.neoforged.neoforgespi.locating;

import java.nio.file.Path;

public interface IModFile {
    Path findResource(String... path);
}

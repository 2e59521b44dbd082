// Stand-in for NeoForge SPI's IModInfo (net.neoforged.neoforgespi.language); the version is its plain string.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getModId();

    /**
     * Returns String here, unlike NeoForge, where it returns ArtifactVersion.
     */
    String getVersion();

    IModFileInfo getOwningFile();
}

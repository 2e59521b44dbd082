// Stand-in for FML's ModInfo (net.neoforged.fml): id, version and resource root of a mod.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;
import net.neoforged.neoforgespi.locating.IModFile;

public record ModInfo(String modId, String version, Path root) implements IModInfo, IModFileInfo, IModFile {
    @Override
    public String getModId() {
        return modId;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public IModFileInfo getOwningFile() {
        return this;
    }

    @Override
    public IModFile getFile() {
        return this;
    }

    @Override
    public Path findResource(String... path) {
        Path result = root;
        for (String part : path) {
            result = result.resolve(part);
        }
        return result;
    }
}

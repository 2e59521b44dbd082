/*
 * Swaps one key's value in a mod TOML file and restarts the loader so the config is read again. It
 * then runs the body and, in finally, writes the original text back and restarts again, even when
 * the body throws.
 */
package com.alritor.retrodraconic;

import host.ModLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.function.Executable;

// Runs a test body with key = value in retrodraconic-{file}.toml, then puts the file back.
final class Configs {
    static void with(String file, String key, Object value, Executable body) throws Throwable {
        Path path = ModLoader.CONFIG_DIR.resolve("ModAuthor/Retro Draconic/retrodraconic-" + file + ".toml");
        String original = Files.readString(path);
        try {
            // The multiline regex keeps the indentation and "key =" and replaces the rest of the
            // line. For example, "    wyvernStaffEnabled = true" becomes "    wyvernStaffEnabled =
            // false". Every matching line in the file changes, and the value is written with
            // toString, so a String value would go in unquoted.
            Files.writeString(path, original.replaceAll("(?m)^(\\s*" + key + " =).*$", "$1 " + value));
            ModLoader.start();
            body.execute();
        } finally {
            Files.writeString(path, original);
            ModLoader.start();
        }
    }
}

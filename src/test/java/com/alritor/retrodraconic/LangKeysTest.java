/*
 * Scans every `.java` file under `src/main/java` for string literals passed directly to
 * `translatable(...)`. It checks that each key found is present in `en_us.json`, apart from the
 * keys that DE's own lang file provides. The paths are relative to the working directory, so the
 * test expects to run from the project root.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

// Every lang key that the code names as a literal in translatable("...") is in en_us.json.
class LangKeysTest {
    /**
     * The literal must have at least two dot-separated lowercase segments and be followed by `,`
     * or `)`, so keys built by concatenation or held in variables are never matched.
     */
    private static final Pattern KEY = Pattern.compile("translatable\\(\\s*\"([a-z0-9_]+(?:\\.[a-z0-9_]+)+)\"\\s*[,)]");
    // Keys that Draconic Evolution's own lang file holds.
    private static final Set<String> DE_KEYS = Set.of("fusion_status.draconicevolution.ready");

    @Test
    void everyNamedKeyIsInTheLangFile() throws Exception {
        JsonObject lang;
        try (Reader reader = Files.newBufferedReader(
                Paths.get("src/main/resources/assets/retrodraconic/lang/en_us.json"), StandardCharsets.UTF_8)) {
            lang = new JsonParser().parse(reader).getAsJsonObject();
        }
        Set<String> named = new TreeSet<>();
        // The walk stream is closed by try-with-resources.
        try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = KEY.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (m.find()) {
                    named.add(m.group(1));
                }
            }
        }
        named.removeAll(DE_KEYS);
        Set<String> missing = new TreeSet<>(named);
        // Leaves only the keys that the lang object lacks.
        missing.removeIf(lang::has);
        // This lower bound catches a pattern or path that silently matches nothing, which would
        // let the missing-key check pass vacuously.
        assertTrue(named.size() > 40, "too few keys found: " + named.size());
        assertTrue(missing.isEmpty(), "missing from en_us.json: " + missing);
    }
}

// Stand-in for Minecraft's TranslatableContents: a translation key with its arguments (no translation: text() is the key).
package net.minecraft.network.chat.contents;

import java.util.*;
import net.minecraft.network.chat.ComponentContents;

public final class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;
    /**
     * The fallback is dropped, unlike Minecraft, which keeps it.
     */
    public TranslatableContents(String key, String fallback, Object[] args) { this.key = key; this.args = args; }
    public String getKey() { return key; }
    @Override public String text() { return key; }
    @Override public boolean equals(Object o) { return o instanceof TranslatableContents t && t.key.equals(key) && Arrays.equals(t.args, args); }
    @Override public int hashCode() { return 31 * key.hashCode() + Arrays.hashCode(args); }
}

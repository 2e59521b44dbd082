// Stand-in for CCL's TransformUtils: default model states (no per-context transforms here).
package codechicken.lib.util;

import codechicken.lib.model.PerspectiveModelState;

import java.util.Map;

public class TransformUtils {
    /**
     * Both are empty here, unlike the real defaults, which hold per-context transforms.
     */
    public static final PerspectiveModelState DEFAULT_BLOCK = new PerspectiveModelState(Map.of()), DEFAULT_TOOL = new PerspectiveModelState(Map.of());
}

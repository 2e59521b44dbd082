// Stand-in for CCL's ColourState: made from a get/set pair for an ARGB colour.
package codechicken.lib.gui.modular.lib;

import java.util.function.Consumer;
import java.util.function.Supplier;

public interface ColourState {
    /**
     * This stub ignores both getter and setter, unlike the real state, which reads and writes
     * through them.
     */
    static ColourState create(Supplier<Integer> getter, Consumer<Integer> setter) {
        return new ColourState() {};
    }
}

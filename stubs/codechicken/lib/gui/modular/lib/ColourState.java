// Stand-in for CCL's ColourState: a get/set pair for an ARGB colour.
package codechicken.lib.gui.modular.lib;

import java.util.function.Consumer;
import java.util.function.Supplier;

public interface ColourState {
    int get();

    void set(int colour);

    static ColourState create(Supplier<Integer> getter, Consumer<Integer> setter) {
        return new ColourState() {
            public int get() { return getter.get(); }
            public void set(int colour) { setter.accept(colour); }
        };
    }
}

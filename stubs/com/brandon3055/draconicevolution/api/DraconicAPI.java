// Stand-in for Draconic Evolution's DraconicAPI: only what Retro Draconic calls.
package com.brandon3055.draconicevolution.api;

import java.util.ArrayList;
import java.util.List;

public class DraconicAPI {
    public static final List<String> MODULE_PROVIDERS = new ArrayList<>();

    public static void addModuleProvider(String modid) {
        if (!MODULE_PROVIDERS.contains(modid)) MODULE_PROVIDERS.add(modid);
    }
}

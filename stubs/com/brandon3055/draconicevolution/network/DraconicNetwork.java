// Stand-in for Draconic Evolution's DraconicNetwork (network): client-to-server requests, kept in a list.
package com.brandon3055.draconicevolution.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;

public class DraconicNetwork {
    /** Requests sent to the server, e.g. "open_item_config:modules". */
    public static final List<String> SENT = new ArrayList<>();

    public static void sendOpenItemConfig(RegistryAccess access, boolean modules) {
        SENT.add("open_item_config:" + (modules ? "modules" : "config"));
    }
}

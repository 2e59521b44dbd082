// Stand-in for Draconic Evolution's SmeltingLogic (blocks.tileentity.chest): the draconium chest's furnace state.
package com.brandon3055.draconicevolution.blocks.tileentity.chest;

import com.brandon3055.brandonscore.lib.datamanager.ManagedEnum;
import com.brandon3055.brandonscore.lib.datamanager.ManagedFloat;

public class SmeltingLogic {
    public final TileDraconiumChest tile;
    public final ManagedFloat smeltingPower = new ManagedFloat(0);
    public final ManagedFloat smeltProgress = new ManagedFloat(0);
    public final ManagedEnum<FeedMode> feedMode = new ManagedEnum<>(FeedMode.OFF);
    public boolean inputsChanged = true;

    public SmeltingLogic(TileDraconiumChest tile) { this.tile = tile; }

    /** Marks the furnace inputs for a re-check on the next tick. */
    public void inputInventoryChanged() { inputsChanged = true; }

    public enum FeedMode {
        OFF("off"), ALL("all"), FILTERED("filtered"), LOCKED("locked");

        private final String localKey;

        FeedMode(String localKey) { this.localKey = localKey; }

        public String localKey() { return localKey; }
    }
}

package com.alritor.retrodraconic.util;

import codechicken.lib.gui.modular.lib.container.SlotGroup;

/**
 * Exposes the Modular GUI slot group of the chest core.
 */
public interface DraconiumChestMenuAccess {
    /**
     * Lets other code reach the core slot group of the chest menu.
     */
    SlotGroup retrodraconic$getCoreSlotGroup();
}

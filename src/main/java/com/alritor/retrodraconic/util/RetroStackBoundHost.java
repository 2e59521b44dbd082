/*
 * Lets a module host be tied to one item stack and report it back, or null.
 */
package com.alritor.retrodraconic.util;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

public interface RetroStackBoundHost {
    void retrodraconic$bindStack(ItemStack stack);

    @Nullable
    ItemStack retrodraconic$boundStack();
}

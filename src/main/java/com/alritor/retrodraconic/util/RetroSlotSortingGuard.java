/*
 * Lets slots be flagged through SortingProtectedSlot and answers whether an access to a slot
 * should be blocked. Blocking needs three things: the config toggle, a flagged slot, and a sorting
 * class somewhere on the current thread's call stack. Ordinary access to a flagged slot is
 * unaffected. protect must be called on a slot before it can ever be blocked.
 */
package com.alritor.retrodraconic.util;

import com.alritor.retrodraconic.init.RetroConfig;

import java.util.Locale;

import net.minecraft.world.inventory.Slot;

/**
 * Keeps inventory sorting out of Draconium Chest utility slots.
 */
public final class RetroSlotSortingGuard {
    private RetroSlotSortingGuard() {
    }

    public static void protect(Slot slot) {
        if (slot instanceof SortingProtectedSlot protectedSlot) {
            protectedSlot.retrodraconic$setProtectedFromSorting(true);
        }
    }

    public static boolean shouldBlockSortingAccess(Slot slot) {
        if (!RetroConfig.isolateDraconiumChestUtilitySlots()) {
            return false;
        }

        // The stack walk runs last, only after the cheaper checks pass.
        return slot instanceof SortingProtectedSlot protectedSlot
                && protectedSlot.retrodraconic$isProtectedFromSorting()
                && isInventorySortingCall();
    }

    /**
     * Detects inventory sorting code on the current call stack by class name.
     */
    private static boolean isInventorySortingCall() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String className = element.getClassName();
            if (className.equals("invtweaks.util.Sorting")) {
                return true;
            }

            // Any class whose lowercase name contains "sort" together with "inventory" or
            // "invtweak" counts, for example one named InventorySorter.
            String lowerName = className.toLowerCase(Locale.ROOT);
            if ((lowerName.contains("inventory") || lowerName.contains("invtweak"))
                    && lowerName.contains("sort")) {
                return true;
            }
        }
        return false;
    }
}

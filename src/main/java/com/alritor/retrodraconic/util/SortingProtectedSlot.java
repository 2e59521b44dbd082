/*
 * Exposes a settable and readable flag for keeping a slot out of sorting.
 */
package com.alritor.retrodraconic.util;

public interface SortingProtectedSlot {
    void retrodraconic$setProtectedFromSorting(boolean protectedFromSorting);

    boolean retrodraconic$isProtectedFromSorting();
}

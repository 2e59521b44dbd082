// Stand-in for BrandonsCore's ManagedInt (com.brandon3055.brandonscore.lib.datamanager): a synced int value.
package com.brandon3055.brandonscore.lib.datamanager;

public class ManagedInt {
    private int value;

    public ManagedInt(int value) { this.value = value; }

    public int get() { return value; }
    public void set(int value) { this.value = value; }
}

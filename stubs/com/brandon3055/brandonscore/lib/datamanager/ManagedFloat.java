// Stand-in for BrandonsCore's ManagedFloat (com.brandon3055.brandonscore.lib.datamanager): a synced float value.
package com.brandon3055.brandonscore.lib.datamanager;

public class ManagedFloat {
    private float value;

    public ManagedFloat(float value) { this.value = value; }

    public float get() { return value; }
    public void set(float value) { this.value = value; }
}

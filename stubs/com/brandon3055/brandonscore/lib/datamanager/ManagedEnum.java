// Stand-in for BrandonsCore's ManagedEnum (com.brandon3055.brandonscore.lib.datamanager): a synced enum value.
package com.brandon3055.brandonscore.lib.datamanager;

public class ManagedEnum<T extends Enum<T>> {
    private T value;

    public ManagedEnum(T value) { this.value = value; }

    public T get() { return value; }
    public void set(T value) { this.value = value; }
}

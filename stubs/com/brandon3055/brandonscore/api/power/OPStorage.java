// Stand-in for BrandonsCore's OPStorage (com.brandon3055.brandonscore.api.power): a plain energy buffer.
package com.brandon3055.brandonscore.api.power;

public class OPStorage implements IOPStorage {
    protected long energy;
    protected long capacity;
    protected long maxReceive;
    protected long maxExtract;

    public OPStorage(long capacity) { this(capacity, capacity, capacity); }

    public OPStorage(long capacity, long maxReceive, long maxExtract) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
    }

    @Override
    public long receiveOP(long max, boolean simulate) {
        long received = Math.max(0L, Math.min(getMaxOPStored() - energy, Math.min(maxReceive(), max)));
        if (!simulate && received > 0) { energy += received; onContentsChanged(); }
        return received;
    }

    @Override
    public long modifyEnergyStored(long amount) {
        long before = energy;
        energy = Math.max(0L, Math.min(getMaxOPStored(), energy + amount));
        if (energy != before) onContentsChanged();
        return Math.abs(energy - before);
    }

    public OPStorage setEnergyStored(long energy) { this.energy = Math.max(0L, Math.min(getMaxOPStored(), energy)); onContentsChanged(); return this; }

    /** Called after the stored energy changed; subclasses that keep it elsewhere save it here. */
    protected void onContentsChanged() {}

    @Override public long getOPStored() { return energy; }
    @Override public long getMaxOPStored() { return capacity; }
    @Override public boolean canExtract() { return maxExtract() > 0; }
    @Override public boolean canReceive() { return maxReceive() > 0; }
    @Override public long maxExtract() { return maxExtract; }
    @Override public long maxReceive() { return maxReceive; }
}

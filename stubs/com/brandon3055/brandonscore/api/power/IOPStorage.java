// Stand-in for BrandonsCore's IOPStorage (com.brandon3055.brandonscore.api.power): long-valued energy storage, also FE.
package com.brandon3055.brandonscore.api.power;

import net.neoforged.neoforge.energy.IEnergyStorage;

public interface IOPStorage extends IEnergyStorage {
    long receiveOP(long maxReceive, boolean simulate);

    long getOPStored();

    long getMaxOPStored();

    boolean canExtract();

    boolean canReceive();

    long maxExtract();

    long maxReceive();

    /** Adds (positive) or removes (negative) energy ignoring IO limits; returns the amount moved. */
    long modifyEnergyStored(long amount);

    default int receiveEnergy(int maxReceive, boolean simulate) { return (int) receiveOP(maxReceive, simulate); }
}

// Stand-in for NeoForge's IEnergyStorage (net.neoforged.neoforge.energy): FE storage, implemented by DE's OP storage.
package net.neoforged.neoforge.energy;

public interface IEnergyStorage {
    int receiveEnergy(int toReceive, boolean simulate);

    boolean canExtract();

    boolean canReceive();
}

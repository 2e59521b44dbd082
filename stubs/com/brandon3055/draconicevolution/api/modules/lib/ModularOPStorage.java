// Stand-in for Draconic Evolution's ModularOPStorage: OP storage whose capacity and rates grow with the host's energy modules; energy kept on the stack.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.brandonscore.api.power.OPStorage;
import com.brandon3055.draconicevolution.api.DataComponentAccessor;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.EnergyData;
import com.brandon3055.draconicevolution.init.ItemData;

import java.util.function.Supplier;

public class ModularOPStorage extends OPStorage {
    private final Supplier<ModuleHost> hostSupplier;
    private DataComponentAccessor dataAccess;

    public ModularOPStorage(Supplier<ModuleHost> hostSupplier, long baseCapacity, long baseTransfer) {
        super(baseCapacity);
        this.hostSupplier = hostSupplier;
        this.maxReceive = baseTransfer;
        this.maxExtract = baseTransfer;
    }

    private ModuleHost getHost() {
        return hostSupplier.get();
    }

    private EnergyData energyData() {
        ModuleHost host = getHost();
        return host == null ? new EnergyData(0, 0) : host.getModuleData(ModuleTypes.ENERGY_STORAGE, new EnergyData(0, 0));
    }

    private static long add(long a, long b) {
        long r = a + b;
        return ((a ^ r) & (b ^ r)) < 0 ? Long.MAX_VALUE : r;
    }

    public void updateDataAccess(DataComponentAccessor dataAccess) {
        this.dataAccess = dataAccess;
        energy = dataAccess == null ? 0L : dataAccess.getOrDefault(ItemData.OP_STORAGE.get(), 0L);
    }

    @Override
    protected void onContentsChanged() {
        if (dataAccess != null) dataAccess.set(ItemData.OP_STORAGE.get(), energy);
    }

    public long getMaxOPStored() {
        return add(capacity, energyData().capacity());
    }

    public long maxReceive() {
        return add(maxReceive, energyData().transfer());
    }

    public long maxExtract() {
        return add(maxExtract, energyData().transfer());
    }
}

/*
 * Presents the energy of all modular armor a living entity wears as one IOPStorage, but only when
 * classic mechanics are enabled in the config. The preferred stack's own storage arrives as the
 * fallback and becomes the first entry. Other worn modular pieces with nonzero capacity follow in
 * head, chest, legs, feet order. If nothing besides the fallback is found, the fallback is
 * returned unchanged. The wrapper's entry list is fixed when it is built and reflects the armor
 * worn at that moment.
 */
package com.alritor.retrodraconic.util;

import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.items.equipment.IModularArmor;
import com.alritor.retrodraconic.init.RetroConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Combines the energy of all worn modular armor pieces into one storage.
 *
 * The preferred stack's storage comes first, followed by the other armor pieces in slot order;
 * energy is filled and drained in that order.
 */
public final class RetroArmorEnergy {
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    private RetroArmorEnergy() {
    }

    public static IOPStorage wrapArmorModuleStorage(
            @Nullable LivingEntity entity,
            ItemStack preferredStack,
            @Nullable IOPStorage fallback
    ) {
        // Any missing input, a non-modular preferred item or a disabled config returns fallback as
        // is, which may itself be null.
        if (entity == null || fallback == null || !RetroConfig.usesClassic12Mechanics()
                || !(preferredStack.getItem() instanceof IModularArmor)) {
            return fallback;
        }

        List<EnergyEntry> entries = collectArmorEnergy(entity, preferredStack, fallback);
        // A one-entry list holds only the fallback, so wrapping would add nothing.
        return entries.size() <= 1 ? fallback : new PrioritizedArmorStorage(entries);
    }

    private static List<EnergyEntry> collectArmorEnergy(
            LivingEntity entity,
            ItemStack preferredStack,
            IOPStorage fallback
    ) {
        List<EnergyEntry> entries = new ArrayList<>();
        entries.add(new EnergyEntry(fallback));

        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = entity.getItemBySlot(slot);
            // The identity check on preferredStack keeps the preferred piece from being added
            // twice, since its storage is already the first entry.
            if (stack.isEmpty() || stack == preferredStack || !(stack.getItem() instanceof IModularArmor)) {
                continue;
            }

            // requireNonNull throws if the OP capability is unset rather than passing null to
            // getCapability.
            IOPStorage storage = stack.getCapability(Objects.requireNonNull(CapabilityOP.ITEM));
            // Pieces with no storage or zero capacity are left out.
            if (storage != null && storage.getMaxOPStored() > 0L) {
                entries.add(new EnergyEntry(storage));
            }
        }

        return entries;
    }

    private record EnergyEntry(IOPStorage storage) {
    }

    /**
     * Totals clamp each entry at zero and saturate at Long.MAX_VALUE; canExtract and canReceive
     * are true if any entry allows it.
     */
    private static final class PrioritizedArmorStorage implements IOPStorage {
        private final List<EnergyEntry> entries;

        private PrioritizedArmorStorage(List<EnergyEntry> entries) {
            this.entries = entries;
        }

        @Override
        public long getOPStored() {
            long stored = 0L;
            for (EnergyEntry entry : entries) {
                // Negative readings count as zero so they cannot lower the sum.
                stored = saturatedAdd(stored, Math.max(0L, entry.storage().getOPStored()));
            }
            return stored;
        }

        @Override
        public long getMaxOPStored() {
            long capacity = 0L;
            for (EnergyEntry entry : entries) {
                capacity = saturatedAdd(capacity, Math.max(0L, entry.storage().getMaxOPStored()));
            }
            return capacity;
        }

        @Override
        public long maxExtract() {
            long max = 0L;
            for (EnergyEntry entry : entries) {
                max = saturatedAdd(max, Math.max(0L, entry.storage().maxExtract()));
            }
            return max;
        }

        @Override
        public long maxReceive() {
            long max = 0L;
            for (EnergyEntry entry : entries) {
                max = saturatedAdd(max, Math.max(0L, entry.storage().maxReceive()));
            }
            return max;
        }

        @Override
        public boolean canExtract() {
            for (EnergyEntry entry : entries) {
                if (entry.storage().canExtract()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean canReceive() {
            for (EnergyEntry entry : entries) {
                if (entry.storage().canReceive()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public long receiveOP(long maxReceive, boolean simulate) {
            // Non-positive requests return 0. With respectIOMode true, entries that refuse input
            // are skipped and each entry is capped at its own maxReceive.
            if (maxReceive <= 0L) {
                return 0L;
            }
            return fill(maxReceive, simulate, true);
        }

        public long extractOP(long maxExtract, boolean simulate) {
            if (maxExtract <= 0L) {
                return 0L;
            }
            return drain(maxExtract, simulate, true);
        }

        @Override
        public long modifyEnergyStored(long amount) {
            // Positive amounts fill and negative amounts drain with IO mode ignored. Entries that
            // refuse receive or extract still take part, limited only by free space or stored
            // energy.
            if (amount > 0L) {
                return fill(amount, false, false);
            }
            if (amount < 0L) {
                return drain(-amount, false, false);
            }
            return 0L;
        }

        private long fill(long amount, boolean simulate, boolean respectIOMode) {
            long inserted = 0L;
            long remaining = amount;

            for (EnergyEntry entry : entries) {
                if (remaining <= 0L) {
                    break;
                }

                IOPStorage storage = entry.storage();
                if (respectIOMode && !storage.canReceive()) {
                    continue;
                }

                // Example: capacity 1000, stored 900, maxReceive 50, remaining 200. Space is 100,
                // capped to 50, so 50 is requested and 150 is left for the next entry.
                long space = Math.max(0L, storage.getMaxOPStored() - storage.getOPStored());
                if (respectIOMode) {
                    space = Math.min(space, Math.max(0L, storage.maxReceive()));
                }

                long request = Math.min(space, remaining);
                // A simulated pass assumes each entry takes its full request. A real pass uses
                // what modifyEnergyStored returns, clamped to 0..remaining so the total never
                // exceeds the amount asked for.
                long accepted = simulate
                        ? request
                        : Math.min(remaining, Math.max(0L, storage.modifyEnergyStored(request)));
                inserted += accepted;
                remaining -= accepted;
            }

            return inserted;
        }

        private long drain(long amount, boolean simulate, boolean respectIOMode) {
            long extracted = 0L;
            long remaining = amount;

            for (EnergyEntry entry : entries) {
                if (remaining <= 0L) {
                    break;
                }

                IOPStorage storage = entry.storage();
                if (respectIOMode && !storage.canExtract()) {
                    continue;
                }

                // Example: stored 300, maxExtract 100 and remaining 250 take 100 here and leave
                // 150 for the next entry.
                long stored = Math.max(0L, storage.getOPStored());
                if (respectIOMode) {
                    stored = Math.min(stored, Math.max(0L, storage.maxExtract()));
                }

                long request = Math.min(stored, remaining);
                long taken = simulate
                        ? request
                        : Math.min(remaining, Math.max(0L, storage.modifyEnergyStored(-request)));
                extracted += taken;
                remaining -= taken;
            }

            return extracted;
        }

        /**
         * Both inputs are non-negative here, so overflow only shows as a negative sum, which
         * becomes Long.MAX_VALUE.
         */
        private static long saturatedAdd(long left, long right) {
            long result = left + right;
            return result < 0L ? Long.MAX_VALUE : result;
        }
    }
}

/*
 * Handles living-entity events for retro armor. On jump it adds upward velocity and on fall it
 * cuts fall distance, both scaled by the boots' jump-boost module. Each tick it sets or clears a
 * step-height modifier depending on the hill-step module. The public energy helpers treat the OP
 * storages of every worn modular armor piece as one pool whenever any retro piece is worn, and
 * otherwise delegate to the fallback storage. Draining is split by stored energy and filling by
 * free space, with a second pass that places rounding leftovers.
 */
package com.alritor.retrodraconic.event;

import com.brandon3055.brandonscore.api.power.IOPStorage;
import com.brandon3055.brandonscore.capability.CapabilityOP;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.capability.PropertyProvider;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.JumpData;
import com.brandon3055.draconicevolution.items.equipment.IModularArmor;
import com.alritor.retrodraconic.item.RetroArmorPiece;
import com.alritor.retrodraconic.item.RetroModularArmorItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "retrodraconic")
public class RetroArmorEventHandler {
    private static final String STEP_HEIGHT_NAME = "retrodraconic:retro_step_height";
    /**
     * One fixed modifier ID lets the tick handler remove and re-add the step bonus without
     * stacking copies.
     */
    private static final ResourceLocation STEP_HEIGHT_ID = ResourceLocation.parse(STEP_HEIGHT_NAME);

    private RetroArmorEventHandler() { }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        LivingEntity entity = event.getEntity();
        // Passing false yields the multiplier after the wearer's jump_boost or jump_boost_run
        // limit is applied.
        float jumpBoost = getRetroBootJumpBoost(entity, false);
        if (jumpBoost > 0 && !entity.isShiftKeyDown()) {
            // Sneaking suppresses the boost. Example: a boost of 2 adds 0.1 × 3 = 0.3 vertical
            // velocity on top of the normal jump.
            entity.push(0D, 0.1F * (jumpBoost + 1F), 0D);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // Fall reduction uses the module's full multiplier and ignores the wearer's jump limit.
        float jumpBoost = getRetroBootJumpBoost(event.getEntity(), true);
        if (jumpBoost > 0) {
            // Each point of boost cancels two blocks of fall. Example: distance 10 with boost 3
            // becomes 4, and the result is clamped so it never goes below 0.
            event.setDistance(Math.max(0.0f, event.getDistance() - jumpBoost * 2f));
        }
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof LivingEntity entity) {
            updateRetroStepHeight(entity);
        }
    }

    /**
     * Once a retro piece is worn the fallback is ignored and the total comes from all modular
     * pieces, including non-retro ones. Negative readings count as 0.
     */
    public static long getTotalRetroArmorEnergy(LivingEntity entity, IOPStorage fallback) {
        if (!hasRetroArmor(entity)) {
            return fallback.getOPStored();
        }

        long stored = 0;
        for (EnergySlot slot : getArmorEnergySlots(entity)) {
            stored += Math.max(0, slot.storage().getOPStored());
        }
        return stored;
    }

    /**
     * Negative amounts drain and positive amounts fill. With retro armor the result is the
     * non-negative amount actually moved, and zero returns 0 without touching any storage.
     */
    public static long modifyRetroArmorEnergy(LivingEntity entity, IOPStorage fallback, long amount) {
        if (!hasRetroArmor(entity)) {
            return fallback.modifyEnergyStored(amount);
        }

        if (amount < 0) {
            return drainRetroArmorEnergy(entity, fallback, -amount);
        }
        if (amount > 0) {
            return fillRetroArmorEnergy(entity, fallback, amount);
        }
        return 0;
    }

    private static long drainRetroArmorEnergy(LivingEntity entity, IOPStorage fallback, long amount) {
        List<EnergySlot> slots = getArmorEnergySlots(entity);
        if (slots.isEmpty()) {
            // Retro armor is worn but no piece carries an energy storage, so the request goes to
            // the fallback.
            return fallback.modifyEnergyStored(-amount);
        }

        long totalStored = 0;
        for (EnergySlot slot : slots) {
            totalStored += Math.max(0, slot.storage().getOPStored());
        }
        // If every piece is empty, nothing is touched and 0 is returned.
        if (totalStored <= 0) {
            return 0;
        }

        long extracted = 0;
        long remaining = amount;
        int activeSlots = 0;
        for (EnergySlot slot : slots) {
            if (slot.storage().getOPStored() > 0) {
                activeSlots++;
            }
        }
        // First pass: drain each piece in proportion to the energy it holds.
        for (EnergySlot slot : slots) {
            long stored = Math.max(0, slot.storage().getOPStored());
            if (stored <= 0 || remaining <= 0) {
                continue;
            }

            // Example: amount 100 with pieces holding 300 and 100 gives shares 75 and 25.
            long share = amount * stored / totalStored;
            if (share <= 0 && activeSlots > 0) {
                // Shares that round down to 0 are raised to 1 so small holders still contribute.
                // Example: amount 3 with 1 of 1000 stored gives 0, so 1 is used.
                share = 1;
            }

            // Capping by remaining keeps the total drained from ever exceeding the requested
            // amount.
            long taken = extractActual(slot.storage(), Math.min(share, remaining));
            extracted += taken;
            remaining -= taken;
        }

        // Take any remainder from whichever pieces still hold energy, until nothing more can be drained.
        while (remaining > 0) {
            long before = remaining;
            for (EnergySlot slot : slots) {
                if (remaining <= 0) {
                    break;
                }

                long stored = Math.max(0, slot.storage().getOPStored());
                if (stored <= 0) {
                    continue;
                }

                // This pass takes as much as each piece holds, working through slots in chest,
                // legs, head, feet order.
                long taken = extractActual(slot.storage(), Math.min(stored, remaining));
                extracted += taken;
                remaining -= taken;
            }

            // A sweep that drains nothing, for example when storages refuse extraction, ends the
            // loop instead of spinning forever.
            if (remaining == before) {
                return extracted;
            }
        }

        return extracted;
    }

    private static long fillRetroArmorEnergy(LivingEntity entity, IOPStorage fallback, long amount) {
        List<EnergySlot> slots = getArmorEnergySlots(entity);
        if (slots.isEmpty()) {
            return fallback.modifyEnergyStored(amount);
        }

        long totalSpace = 0;
        for (EnergySlot slot : slots) {
            // Free space is measured against the capacity recorded when the slots were collected.
            totalSpace += Math.max(0, slot.capacity() - slot.storage().getOPStored());
        }
        if (totalSpace <= 0) {
            return 0;
        }

        long inserted = 0;
        long remaining = amount;
        // Fill each piece in proportion to its free space.
        for (EnergySlot slot : slots) {
            long space = Math.max(0, slot.capacity() - slot.storage().getOPStored());
            if (space <= 0 || remaining <= 0) {
                continue;
            }

            // Example: amount 10 with free spaces 30 and 10 gives 7 and 2, and the remaining 1
            // goes in below. Each share is at least 1.
            long share = Math.max(1, amount * space / totalSpace);
            long accepted = insertActual(slot.storage(), Math.min(share, remaining));
            inserted += accepted;
            remaining -= accepted;
        }

        // Put the rounded-down remainder into whichever pieces still have room.
        for (EnergySlot slot : slots) {
            // This is a single sweep. Once remaining reaches 0, insertActual returns 0, so later
            // pieces are untouched.
            long accepted = insertActual(slot.storage(), remaining);
            inserted += accepted;
            remaining -= accepted;
        }
        return inserted;
    }

    private static long extractActual(IOPStorage storage, long amount) {
        if (amount <= 0) {
            return 0;
        }

        // Requests of zero or less never reach the storage, and the reported amount is clamped to
        // 0..amount so callers' running totals stay consistent.
        return Math.min(amount, Math.max(0, storage.modifyEnergyStored(-amount)));
    }

    private static long insertActual(IOPStorage storage, long amount) {
        if (amount <= 0) {
            return 0;
        }

        return Math.min(amount, Math.max(0, storage.modifyEnergyStored(amount)));
    }

    private static List<EnergySlot> getArmorEnergySlots(LivingEntity entity) {
        List<EnergySlot> slots = new ArrayList<>();
        for (ItemStack stack : getModularArmor(entity)) {
            // requireNonNull throws if the item energy capability is null.
            IOPStorage storage = stack.getCapability(Objects.requireNonNull(CapabilityOP.ITEM));
            // Pieces with zero capacity are left out so they never count in proportional shares.
            if (storage != null && storage.getMaxOPStored() > 0) {
                slots.add(new EnergySlot(storage, Math.max(0, storage.getMaxOPStored())));
            }
        }
        return slots;
    }

    private static boolean hasRetroArmor(LivingEntity entity) {
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.HEAD, EquipmentSlot.FEET}) {
            // Only the retro item class counts here, while energy pooling then includes any
            // IModularArmor piece.
            if (entity.getItemBySlot(slot).getItem() instanceof RetroModularArmorItem) {
                return true;
            }
        }
        return false;
    }

    private static List<ItemStack> getModularArmor(LivingEntity entity) {
        List<ItemStack> armor = new ArrayList<>();
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.HEAD, EquipmentSlot.FEET}) {
            ItemStack stack = entity.getItemBySlot(slot);
            // The slot order chest, legs, head, feet set here becomes the drain and fill order.
            if (!stack.isEmpty() && stack.getItem() instanceof IModularArmor) {
                armor.add(stack);
            }
        }
        return armor;
    }

    private static void updateRetroStepHeight(LivingEntity entity) {
        AttributeInstance instance = entity.getAttribute(Objects.requireNonNull(Attributes.STEP_HEIGHT));
        // Entities without a step-height attribute are skipped.
        if (instance == null) {
            return;
        }

        boolean hasHighStep = hasRetroBootModule(entity, ModuleTypes.HILL_STEP) && !entity.isShiftKeyDown();
        // Removing the modifier every tick before re-checking means taking off the boots or
        // sneaking drops the bonus right away.
        instance.removeModifier(Objects.requireNonNull(STEP_HEIGHT_ID));

        if (!hasHighStep) {
            return;
        }

        // Top up the total step height to 1.1625 blocks.
        double modifier = 1.1625 - instance.getValue();
        if (modifier > 0.0D) {
            instance.addTransientModifier(new AttributeModifier(Objects.requireNonNull(STEP_HEIGHT_ID), modifier, AttributeModifier.Operation.ADD_VALUE));
        }
    }

    /**
     * Returns 0 when there is no module host or no jump-boost module. Otherwise max selects either
     * the raw multiplier or the wearer-limited value.
     */
    private static float getRetroBootJumpBoost(LivingEntity entity, boolean max) {
        ItemStack boots = getRetroArmorPiece(entity, RetroArmorPiece.BOOTS);
        ModuleHost host = boots.getCapability(DECapabilities.Host.ITEM);
        if (host == null) {
            return 0F;
        }

        JumpData jumpData = host.getModuleData(ModuleTypes.JUMP_BOOST);
        if (jumpData == null) {
            return 0F;
        }

        double jump = jumpData.multiplier();
        if (max) {
            return (float) jump;
        }

        if (entity.isSprinting()) {
            // Sprinting is checked against the run property and walking against the normal one.
            // Math.min means either property can only lower the module's multiplier, never raise
            // it.
            if (host instanceof PropertyProvider provider && provider.hasDecimal("jump_boost_run")) {
                jump = Math.min(jump, provider.getDecimal("jump_boost_run").getValue());
            }
        } else if (host instanceof PropertyProvider provider && provider.hasDecimal("jump_boost")) {
            jump = Math.min(jump, provider.getDecimal("jump_boost").getValue());
        }

        return (float) jump;
    }

    private static boolean hasRetroBootModule(LivingEntity entity, ModuleType<?> type) {
        ItemStack boots = getRetroArmorPiece(entity, RetroArmorPiece.BOOTS);
        ModuleHost host = boots.getCapability(DECapabilities.Host.ITEM);
        // Only the module's presence is checked, and its data values are ignored.
        return host != null && host.getModuleData(type) != null;
    }

    private static ItemStack getRetroArmorPiece(LivingEntity entity, RetroArmorPiece piece) {
        for (ItemStack stack : entity.getArmorSlots()) {
            // Returns the first worn retro piece of the requested type, or EMPTY when none
            // matches.
            if (stack.getItem() instanceof RetroModularArmorItem retroItem && retroItem.getArmorPiece() == piece) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Capacity is the storage's max OP, clamped to at least 0 when the slot is collected.
     */
    private record EnergySlot(IOPStorage storage, long capacity) {
    }
}

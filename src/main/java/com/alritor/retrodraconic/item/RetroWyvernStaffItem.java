/*
 * Draconic Evolution modular staff whose only change is the creator mod id it reports.
 */
package com.alritor.retrodraconic.item;

import com.brandon3055.draconicevolution.init.TechProperties;
import com.brandon3055.draconicevolution.items.equipment.DETier;
import com.brandon3055.draconicevolution.items.equipment.ModularStaff;
import com.alritor.retrodraconic.init.RetroConfig;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class RetroWyvernStaffItem extends ModularStaff {
    public RetroWyvernStaffItem(DETier tier, TechProperties properties) {
        super(tier, properties);
    }

    @Override
    public @NotNull String getCreatorModId(@NotNull ItemStack stack) {
        // With the config option on, the staff is reported under Draconic Evolution's mod id, and
        // otherwise under this mod's.
        return RetroConfig.showRetroItemsAsDraconicEvolution() ? "draconicevolution" : "retrodraconic";
    }
}

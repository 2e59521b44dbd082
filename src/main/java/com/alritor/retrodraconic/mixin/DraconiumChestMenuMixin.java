/*
 * Adds a one-slot core upgrade group to the Draconium Chest menu after its constructor returns,
 * backed by the tile's core inventory, and exposes that group through DraconiumChestMenuAccess for
 * the screen. When the config option is on, every slot in the furnace, capacitor, crafting and
 * core groups is handed to RetroSlotSortingGuard.protect.
 */
package com.alritor.retrodraconic.mixin;

import codechicken.lib.gui.modular.lib.container.SlotGroup;
import codechicken.lib.inventory.container.modular.ModularSlot;

import com.brandon3055.draconicevolution.blocks.tileentity.chest.TileDraconiumChest;
import com.brandon3055.draconicevolution.inventory.DETileMenu;
import com.brandon3055.draconicevolution.inventory.DraconiumChestMenu;
import com.alritor.retrodraconic.init.RetroConfig;
import com.alritor.retrodraconic.util.DraconiumChestCoreAccess;
import com.alritor.retrodraconic.util.DraconiumChestCoreTier;
import com.alritor.retrodraconic.util.DraconiumChestMenuAccess;
import com.alritor.retrodraconic.util.RetroSlotSortingGuard;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DraconiumChestMenu.class, remap = false)
public abstract class DraconiumChestMenuMixin extends DETileMenu<TileDraconiumChest> implements DraconiumChestMenuAccess {
    @Unique
    private SlotGroup retrodraconic$coreSlotGroup;

    /**
     * Exists only so the class compiles against the superclass constructor.
     */
    private DraconiumChestMenuMixin(MenuType<?> menuType, int windowId, Inventory player, TileDraconiumChest tile) {
        super(menuType, windowId, player, tile);
    }

    @Inject(method = "<init>(Lnet/minecraft/world/inventory/MenuType;ILnet/minecraft/world/entity/player/Inventory;Lcom/brandon3055/draconicevolution/blocks/tileentity/chest/TileDraconiumChest;)V",
            at = @At("RETURN"))
    private void retrodraconic$addCoreSlot(MenuType<?> type, int windowId, Inventory player, TileDraconiumChest tile, CallbackInfo ci) {
        // Created at RETURN, so all of the menu's own slot groups already exist by then.
        retrodraconic$coreSlotGroup = createSlotGroup(6, 0, 1);
        // Binds slot 0 of the tile's core inventory. The validator admits only upgrade cores, and
        // the stack limit is 1 for any item.
        retrodraconic$coreSlotGroup.addSlot(new ModularSlot(((DraconiumChestCoreAccess) tile).retrodraconic$getCoreInventory(), 0)
                .setValidator(DraconiumChestCoreTier::isValidUpgradeCore)
                .setStackLimit(stack -> 1));

        if (RetroConfig.isolateDraconiumChestUtilitySlots()) {
            // The cast goes through Object because the mixin class is not a compile-time subtype
            // of DraconiumChestMenu.
            DraconiumChestMenu menu = (DraconiumChestMenu) (Object) this;
            protectSortGroup(menu.furnaceInputs);
            protectSortGroup(menu.capacitor);
            protectSortGroup(menu.craftIn);
            protectSortGroup(menu.craftOut);
            protectSortGroup(retrodraconic$coreSlotGroup);
        }
    }

    @Override
    public SlotGroup retrodraconic$getCoreSlotGroup() {
        return retrodraconic$coreSlotGroup;
    }

    @Unique
    private static void protectSortGroup(SlotGroup group) {
        // A null or empty group is skipped, so an absent group is harmless.
        if (group == null || group.size() <= 0) {
            return;
        }
        for (int i = 0; i < group.size(); i++) {
            RetroSlotSortingGuard.protect(group.getSlot(i));
        }
    }
}

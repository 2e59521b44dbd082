/*
 * Lets a player configure a junk filter on a modular Draconic Evolution item and applies that
 * filter when items are picked up. Sneak-right-clicking such a tool with a positive
 * "retro_junk_filter" value opens a menu of one-item template slots. Every change to that menu is
 * written back into the tool's custom data under "RetroFilterItems". On pickup, enabled tools in
 * the inventory are searched for a matching template, and a match destroys the item entity instead
 * of collecting it. Dropped modular items are exempt from filtering, and their item entities are
 * made invulnerable and longer-lived.
 */
package com.alritor.retrodraconic.init;

import com.brandon3055.draconicevolution.items.equipment.IModularItem;
import com.alritor.retrodraconic.menu.RetroJunkFilterMenu;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.item.ItemExpireEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "retrodraconic")
public class RetroJunkFilter {

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // The ServerPlayer cast below depends on the client-side check here. Non-sneaking clicks
        // and non-modular items fall through to normal use.
        if (!player.level().isClientSide && player.isShiftKeyDown() && stack.getItem() instanceof IModularItem) {
            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            // getInt yields 0 for a missing key, so tools that were never given the filter value
            // are skipped.
            if (customData.copyTag().getInt("retro_junk_filter") > 0) {
                openFilterMenu((ServerPlayer) player, stack);
                // Cancelling stops the tool's own right-click action from also running.
                event.setCanceled(true);
            }
        }
    }

    private static void openFilterMenu(ServerPlayer player, ItemStack tool) {
        HolderLookup.Provider provider = player.level().registryAccess();
        // The container captures this exact tool stack, so every edit in the open menu writes
        // straight into the tool's data.
        SimpleContainer container = new SimpleContainer(RetroJunkFilterMenu.FILTER_SLOTS) {
            @Override
            public void setChanged() {
                super.setChanged();
                saveFilter(tool, this, provider);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            @Override
            public void setItem(int index, ItemStack stack) {
                // Placed stacks are trimmed, so dropping 64 cobblestone into a slot keeps only 1
                // there.
                super.setItem(index, stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1));
            }
        };

        CustomData customData = tool.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        if (tag.contains("RetroFilterItems")) {
            ListTag list = tag.getList("RetroFilterItems", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag itemTag = list.getCompound(i);
                // Masking turns the signed byte into 0..255, so a stored byte of -1 reads as 255
                // and is rejected by the range check.
                int slot = itemTag.getByte("Slot") & 255;
                if (slot >= 0 && slot < RetroJunkFilterMenu.FILTER_SLOTS) {
                    ItemStack savedStack = ItemStack.parseOptional(provider, itemTag);
                    // SimpleContainer.setItem calls setChanged, so loading each entry also
                    // re-saves the list through saveFilter.
                    container.setItem(slot, savedStack.copyWithCount(1));
                }
            }
        }

        player.openMenu(new SimpleMenuProvider(
                (id, inv, p) -> new RetroJunkFilterMenu(id, inv, container),
                Component.translatable("gui.retrodraconic.junk_filter")
        ));
    }

    /**
     * Rebuilds the whole list from the container on every change while keeping the tool's other
     * custom-data keys. Empty slots get no entry, so clearing a slot removes its template.
     */
    private static void saveFilter(ItemStack tool, SimpleContainer container, HolderLookup.Provider provider) {
        CustomData customData = tool.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        ListTag list = new ListTag();
        for (int i = 0; i < RetroJunkFilterMenu.FILTER_SLOTS; i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                Tag savedTag = stack.copyWithCount(1).saveOptional(provider);
                if (savedTag instanceof CompoundTag compoundTag) {
                    compoundTag.putByte("Slot", (byte) i);
                    list.add(compoundTag);
                }
            }
        }
        tag.put("RetroFilterItems", list);
        tool.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    @SubscribeEvent
    public static void onModularItemEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof ItemEntity itemEntity && isProtectedModularStack(itemEntity.getItem())) {
            // Applies to any item entity holding a modular item, whoever dropped it.
            itemEntity.setExtendedLifetime();
            itemEntity.setInvulnerable(true);
        }
    }

    @SubscribeEvent
    public static void onModularItemExpire(ItemExpireEvent event) {
        if (isProtectedModularStack(event.getEntity().getItem())) {
            // Each expiry of such an entity grants 6000 more ticks, which is 5 minutes at 20 ticks
            // per second.
            event.addExtraLife(6000);
        }
    }

    @SubscribeEvent
    public static void onItemPickup(ItemEntityPickupEvent.Pre event) {
        Player player = event.getPlayer();
        ItemStack pickedUp = event.getItemEntity().getItem();

        // Modular items are never filtered, so a filter cannot destroy another tool.
        if (isProtectedModularStack(pickedUp)) return;

        HolderLookup.Provider provider = player.level().registryAccess();

        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack tool = player.getInventory().getItem(i);
            if (tool.isEmpty() || !(tool.getItem() instanceof IModularItem)) continue;

            CustomData customData = tool.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = customData.copyTag();
            // A tool needs both a positive enable value and a saved list to take part.
            if (tag.getInt("retro_junk_filter") <= 0 || !tag.contains("RetroFilterItems")) continue;

            ListTag list = tag.getList("RetroFilterItems", Tag.TAG_COMPOUND);
            for (int j = 0; j < list.size(); j++) {
                CompoundTag itemTag = list.getCompound(j);
                ItemStack filteredItem = ItemStack.parseOptional(provider, itemTag);
                // The first matching template on the first enabled tool in slot order decides the
                // result.
                if (matchesFilter(pickedUp, filteredItem)) {
                    event.setCanPickup(TriState.FALSE);
                    // The entity is removed rather than left on the ground, so filtered junk is
                    // destroyed.
                    event.getItemEntity().discard();
                    return;
                }
            }
        }
    }

    /**
     * Match rule: the item types must be equal, and any component patch must match exactly. For
     * example, a plain cobblestone template does not match renamed cobblestone, because only one
     * of the two has a patch.
     */
    private static boolean matchesFilter(ItemStack pickedUp, ItemStack filteredItem) {
        if (filteredItem.isEmpty() || !ItemStack.isSameItem(pickedUp, filteredItem)) {
            return false;
        }

        if (pickedUp.isComponentsPatchEmpty() && filteredItem.isComponentsPatchEmpty()) {
            return true;
        }

        // Both sides are reduced to count 1 so that stack size never affects the comparison.
        return ItemStack.isSameItemSameComponents(pickedUp.copyWithCount(1), filteredItem.copyWithCount(1));
    }

    private static boolean isProtectedModularStack(ItemStack stack) {
        return !stack.isEmpty() && stack.getItem() instanceof IModularItem;
    }
}

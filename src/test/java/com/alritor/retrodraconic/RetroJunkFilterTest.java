/*
 * Runs the junk filter on a server level. Sneak-right-clicking a modular tool opens
 * RetroJunkFilterMenu only if the tool's custom data has retro_junk_filter. The filter's contents
 * are saved to the tool under RetroFilterItems, and pickups of filtered items are refused and the
 * entity removed while the flag is 1. The second test ticks two drops 6000 times; the plain item
 * is gone, while the modular tool stays, is invulnerable and gets 6000 extra life on expiry.
 * rightClick returns the player's open menu after the event.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.menu.RetroJunkFilterMenu;
import com.brandon3055.draconicevolution.init.DEContent;
import host.ModLoader;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.item.ItemExpireEvent;
import net.neoforged.neoforge.event.entity.player.*;
import org.junit.jupiter.api.Test;

// Junk filter menu, saved filter and refused pickups; dropped modular items are kept alive.
class RetroJunkFilterTest {
    static final ServerLevel LEVEL = new ServerLevel(RegistryAccess.EMPTY);

    @Test
    void filterOpensSavesAndDestroysFilteredPickups() throws Exception {
        ModLoader.start();
        ServerPlayer player = new ServerPlayer(LEVEL);
        ItemStack tool = new ItemStack(DEContent.PICKAXE_WYVERN.get());
        player.getInventory().items.set(0, tool);
        player.setShiftKeyDown(true);
        // Without the tag nothing opens, so the open menu stays null.
        assertNull(rightClick(player));
        CustomData.update(DataComponents.CUSTOM_DATA, tool, tag -> tag.putInt("retro_junk_filter", 1));
        RetroJunkFilterMenu menu = assertInstanceOf(RetroJunkFilterMenu.class, rightClick(player));
        // Five shards go into filter slot 0, yet on reopening the count is 1, so the filter keeps
        // one of each item.
        menu.slots.get(0).set(new ItemStack(DEContent.CHAOS_SHARD.get(), 5));
        player.getInventory().setItem(9, new ItemStack(DEContent.CORE_WYVERN.get()));
        // Quick-moving the slot at index FILTER_SLOTS moves the wyvern core into the filter, which
        // leaves two saved entries.
        menu.quickMoveStack(player, RetroJunkFilterMenu.FILTER_SLOTS);
        // 10 is the NBT compound tag type, so this reads the list of saved item compounds.
        assertEquals(2, tool.get(DataComponents.CUSTOM_DATA).copyTag().getList("RetroFilterItems", 10).size());
        menu = (RetroJunkFilterMenu) rightClick(player);
        assertTrue(menu.slots.get(1).getItem().is(DEContent.CORE_WYVERN.get()) && menu.slots.get(0).getItem().getCount() == 1);
        assertTrue(refused(player, DEContent.CHAOS_SHARD.get()));
        assertFalse(refused(player, DEContent.DRAGON_HEART.get()));
        // Setting the flag to 0 turns the filter off, so shards are picked up again.
        CustomData.update(DataComponents.CUSTOM_DATA, tool, tag -> tag.putInt("retro_junk_filter", 0));
        assertFalse(refused(player, DEContent.CHAOS_SHARD.get()));
    }

    @Test
    void droppedModularItemsStayAlive() throws Exception {
        ModLoader.start();
        ItemEntity tool = drop(DEContent.SWORD_WYVERN.get()), shard = drop(DEContent.CHAOS_SHARD.get());
        // 6000 ticks is a vanilla dropped item's default lifespan, so the shard has expired by the
        // end.
        for (int i = 0; i < 6000; i++) {
            tool.tick();
            shard.tick();
        }
        assertTrue(shard.isRemoved() && !shard.isInvulnerable());
        assertTrue(!tool.isRemoved() && tool.isInvulnerable());
        assertEquals(6000, NeoForge.EVENT_BUS.post(new ItemExpireEvent(tool)).getExtraLife());
        assertEquals(0, NeoForge.EVENT_BUS.post(new ItemExpireEvent(shard)).getExtraLife());
    }

    static AbstractContainerMenu rightClick(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        return player.containerMenu;
    }

    static boolean refused(ServerPlayer player, Item item) {
        ItemEntity entity = new ItemEntity(LEVEL, 0, 0, 0, new ItemStack(item, 3));
        boolean refused = NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, entity)).canPickup() == TriState.FALSE;
        // A refused pickup must also remove the item entity, and an allowed one must leave it in
        // place.
        assertEquals(refused, entity.isRemoved());
        return refused;
    }

    static ItemEntity drop(Item item) {
        ItemEntity entity = new ItemEntity(LEVEL, 0, 64, 0, new ItemStack(item));
        // Adding the entity to the level lets its ticks run against that level.
        LEVEL.addFreshEntity(entity);
        return entity;
    }
}

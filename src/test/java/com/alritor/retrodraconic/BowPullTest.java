/*
 * Starts the loader, then for each DE bow and the awakened bow, checks the vanilla pulling and
 * pull item properties before and during a draw. Before use both read 0. After 7 ticks of use,
 * pulling is 1 for a stack matching the one in use (even a copy) but 0 for another item. Pull
 * equals ModularBow.getPowerForTime(7, ...) and lies strictly between 0 and 1.
 */
package com.alritor.retrodraconic;

import static org.junit.jupiter.api.Assertions.*;

import com.alritor.retrodraconic.init.ModItems;
import com.brandon3055.draconicevolution.init.DEContent;
import com.brandon3055.draconicevolution.items.equipment.ModularBow;
import host.ModLoader;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

// After client setup the DE bows and the awakened bow show their draw through the pull/pulling properties.
class BowPullTest {
    @Test
    void bowsShowTheirDraw() throws Exception {
        ModLoader.start();
        for (Item bow : List.of(DEContent.BOW_WYVERN.get(), DEContent.BOW_DRACONIC.get(), DEContent.BOW_CHAOTIC.get(), ModItems.AWAKENED_CHAOTIC_BOW.get())) {
            var stack = new ItemStack(bow);
            // A fresh player for each bow, so use state from the previous bow cannot carry over.
            var player = new Player(new ClientLevel(RegistryAccess.EMPTY));
            player.setItemSlot(EquipmentSlot.MAINHAND, stack);
            assertEquals(0F, prop("pulling", stack, stack, player));
            // With no entity the pull property reads 0.
            assertEquals(0F, prop("pull", stack, stack, null));
            player.startUsingItem(InteractionHand.MAIN_HAND);
            for (int i = 0; i < 7; i++) player.tick();
            assertEquals(1F, prop("pulling", stack, stack.copy(), player));
            // The bow's property is asked about a chaos shard, which is not the item in use, so
            // pulling reads 0.
            assertEquals(0F, prop("pulling", stack, new ItemStack(DEContent.CHAOS_SHARD.get()), player));
            float pull = prop("pull", stack, stack, player);
            assertEquals(ModularBow.getPowerForTime(7, stack, player.registryAccess()), pull);
            assertTrue(pull > 0 && pull < 1, "pull " + pull);
        }
    }

    // The bow's property, asked about the given stack.
    static float prop(String name, ItemStack bow, ItemStack stack, Player player) {
        // The property is looked up on the bow's item and called unclamped with no level and seed
        // 0.
        return ItemProperties.getProperty(bow, ResourceLocation.withDefaultNamespace(name)).unclampedCall(stack, null, player, 0);
    }
}

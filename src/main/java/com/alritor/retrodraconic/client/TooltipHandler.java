package com.alritor.retrodraconic.client;

import com.brandon3055.draconicevolution.items.equipment.IModularItem;

import java.util.ListIterator;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "retrodraconic", value = Dist.CLIENT)
public class TooltipHandler {

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // We only care about modular items
        if (!(stack.getItem() instanceof IModularItem)) return;

        // Remove energy module and invalid lines from the tooltip
        ListIterator<Component> it = event.getToolTip().listIterator();
        while (it.hasNext()) {
            String line = it.next().getString();
            if (line.contains("energy module") || line.contains("Энергетический модуль")
             || line.contains("Invalid")       || line.contains("Недействительный")) {
                it.remove();
            }
        }

        // Show extended info only when Shift is held
        if (!Screen.hasShiftDown()) {
            event.getToolTip().add(Component.literal(""));
            event.getToolTip().add(Component.translatable("tooltip.retrodraconic.hold_shift").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }

        // Tier progression label
        event.getToolTip().add(Component.literal(""));
        event.getToolTip().add(Component.translatable("tooltip.retrodraconic.upgrades").withStyle(ChatFormatting.GOLD));

        event.getToolTip().addAll(UpgradeDisplayHandler.getUpgradeLines(stack));
    }
}

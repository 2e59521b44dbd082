/*
 * Sets the main-hand attack speed of every modular sword stack whenever item attribute modifiers
 * are gathered, taking the amount from RetroSwordAttackSpeed for that sword and stack. Stacks of
 * any other item return at once and keep their modifiers.
 */
package com.alritor.retrodraconic.event;

import com.brandon3055.draconicevolution.items.equipment.ModularSword;
import com.alritor.retrodraconic.util.RetroSwordAttackSpeed;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

@EventBusSubscriber(modid = "retrodraconic")
public final class RetroSwordEventHandler {
    private RetroSwordEventHandler() {
    }

    @SubscribeEvent
    public static void onItemAttributeModifier(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();

        if (!(stack.getItem() instanceof ModularSword sword)) {
            return;
        }

        // Reusing the vanilla base attack speed id replaces the sword's existing base modifier
        // instead of adding a second one beside it. The amount is added to the attribute and
        // counts only while the sword is in the main hand.
        event.replaceModifier(
                Attributes.ATTACK_SPEED,
                new AttributeModifier(
                        Item.BASE_ATTACK_SPEED_ID,
                        RetroSwordAttackSpeed.getAttributeModifier(sword, stack),
                        AttributeModifier.Operation.ADD_VALUE
                ),
                EquipmentSlotGroup.MAINHAND
        );
    }
}

// Stand-in for Minecraft's EquipmentSlotGroup (net.minecraft.world.entity): groups of equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup { ANY, MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD, ARMOR, BODY }

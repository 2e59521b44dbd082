// Stand-in for Minecraft's EquipmentSlotGroup (net.minecraft.world.entity): groups of equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup { MAINHAND }

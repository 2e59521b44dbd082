package com.alritor.retrodraconic.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Provides write access to the container owned by a Minecraft slot. */
@Mixin(Slot.class)
public interface SlotAccessor {

  /**
   * Mutable is needed because the container field is final. The item-handler slot hook replaces it
   * after construction.
   */
  @Mutable
  @Accessor("container")
  void retrodraconic$setContainer(Container container);
}

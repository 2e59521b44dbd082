// Stand-in for NeoForge's Tags: the c:ores item tag, bound to iron ore, which NeoForge's data puts in it.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        /**
         * Only iron ore; NeoForge adds all ores.
         */
        public static final TagKey<Item> ORES = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "ores"));

        static { BuiltInRegistries.ITEM.bindTags(Map.of(ORES, List.of(Holder.direct(net.minecraft.world.item.Items.IRON_ORE)))); }
    }
}

// Stand-in for Minecraft's Items: AIR, the item of an empty stack, the vanilla items the mod's recipes name, and iron ore with the ingot it smelts into.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item DIAMOND = register("diamond");
    public static final Item DIAMOND_HELMET = register("diamond_helmet");
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate");
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings");
    public static final Item DIAMOND_BOOTS = register("diamond_boots");
    public static final Item DRAGON_EGG = register("dragon_egg");
    public static final Item EMERALD = register("emerald");
    public static final Item EMERALD_BLOCK = register("emerald_block");
    public static final Item ENDER_EYE = register("ender_eye");
    public static final Item GOLDEN_APPLE = register("golden_apple");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_ORE = register("iron_ore");
    public static final Item NETHER_STAR = register("nether_star");

    /**
     * All get default properties, so even diamond armor stacks to 64 here.
     */
    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}

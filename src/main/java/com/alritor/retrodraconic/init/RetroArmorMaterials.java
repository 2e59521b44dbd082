/*
 * Builds three armor materials: wyvern, draconic and chaotic. Each copies vanilla diamond's
 * defense, enchantability, equip sound, repair ingredient, toughness and knockback resistance, and
 * changes only the texture layer. get maps a tech level to one of the three. The materials are
 * wrapped with Holder.direct and are not added to the armor material registry.
 */
package com.alritor.retrodraconic.init;

import com.brandon3055.brandonscore.api.TechLevel;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.crafting.Ingredient;

public final class RetroArmorMaterials {
    /**
     * The three materials are built in the static initializer, so diamond's values are read once,
     * when this class first loads.
     */
    private static final Holder<ArmorMaterial> WYVERN = create("wyvern_armor");
    private static final Holder<ArmorMaterial> DRACONIC = create("draconic_armor");
    private static final Holder<ArmorMaterial> CHAOTIC = create("chaotic_armor");

    private RetroArmorMaterials() {
    }

    /**
     * CHAOTIC gives the chaotic material and DRACONIC gives the draconic one. Any other value,
     * including WYVERN and null, falls through to the wyvern material.
     */
    public static Holder<ArmorMaterial> get(TechLevel techLevel) {
        if (techLevel == TechLevel.CHAOTIC) {
            return CHAOTIC;
        }
        return techLevel == TechLevel.DRACONIC ? DRACONIC : WYVERN;
    }

    private static Holder<ArmorMaterial> create(String layerPath) {
        String safeLayerPath = Objects.requireNonNull(layerPath);
        ArmorMaterial base = ArmorMaterials.DIAMOND.value();
        Map<ArmorItem.Type, Integer> defense = Objects.requireNonNull(base.defense());
        Holder<SoundEvent> equipSound = Objects.requireNonNull(base.equipSound());
        Supplier<Ingredient> repairIngredient = Objects.requireNonNull(base.repairIngredient());
        // The single layer's id, retrodraconic:<layerPath>, names the armor texture, so only the
        // look differs from diamond.
        List<ArmorMaterial.Layer> layers = Objects.requireNonNull(List.of(new ArmorMaterial.Layer(
                Objects.requireNonNull(ResourceLocation.fromNamespaceAndPath("retrodraconic", safeLayerPath)))));
        return Holder.direct(new ArmorMaterial(
                defense,
                base.enchantmentValue(),
                equipSound,
                repairIngredient,
                layers,
                base.toughness(),
                base.knockbackResistance()
        ));
    }
}

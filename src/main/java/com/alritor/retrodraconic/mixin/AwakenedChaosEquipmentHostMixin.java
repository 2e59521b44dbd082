/*
 * Replaces the module host that Draconic Evolution's modular tools, bow, staff and chestpiece
 * create when the item's registry path starts with "awakened_chaotic_". The text after that prefix
 * picks the grid width and the module categories. The chestpiece also gets inertia suppression and
 * speed and jump properties, bounded by its installed modules. Items without the prefix fall
 * through to the original instantiateHost.
 */
package com.alritor.retrodraconic.mixin;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.DEConfig;
import com.brandon3055.draconicevolution.api.config.ConfigProperty;
import com.brandon3055.draconicevolution.api.config.DecimalProperty;
import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.ModuleTypes;
import com.brandon3055.draconicevolution.api.modules.data.JumpData;
import com.brandon3055.draconicevolution.api.modules.data.SpeedData;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleHostImpl;
import com.brandon3055.draconicevolution.init.ModuleCfg;
import com.brandon3055.draconicevolution.items.equipment.ModularAxe;
import com.brandon3055.draconicevolution.items.equipment.ModularBow;
import com.brandon3055.draconicevolution.items.equipment.ModularChestpiece;
import com.brandon3055.draconicevolution.items.equipment.ModularHoe;
import com.brandon3055.draconicevolution.items.equipment.ModularPickaxe;
import com.brandon3055.draconicevolution.items.equipment.ModularShovel;
import com.brandon3055.draconicevolution.items.equipment.ModularStaff;
import com.brandon3055.draconicevolution.items.equipment.ModularSword;
import com.alritor.retrodraconic.init.RetroConfig;
import com.alritor.retrodraconic.util.RetroFlightSettings;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = {ModularShovel.class,
    ModularHoe.class,
    ModularPickaxe.class,
    ModularAxe.class,
    ModularBow.class,
    ModularSword.class,
    ModularStaff.class,
    ModularChestpiece.class}, remap = false)
public abstract class AwakenedChaosEquipmentHostMixin {

    // The prefix both selects items and, joined back onto the stripped suffix, forms the host's
    // provider name.
    @Unique
    private static final String RETRODRACONIC$PREFIX = "awakened_chaotic_";

    // HEAD with cancellable lets setReturnValue skip the original method. Returning without
    // setting a value leaves the normal host creation untouched.
    @Inject(method = "instantiateHost", at = @At("HEAD"), cancellable = true)
    private void retrodraconic$instantiateAwakenedChaosHost(ItemStack stack, CallbackInfoReturnable<ModuleHostImpl> cir) {
        // Lower-casing with Locale.ROOT keeps the prefix match independent of the default locale.
        String itemPath = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().toLowerCase(Locale.ROOT);
        if (!itemPath.startsWith(RETRODRACONIC$PREFIX)) {
            return;
        }

        // Example: "awakened_chaotic_staff" yields "staff". An unrecognised suffix still gets a
        // 12x9 host, but with no categories.
        String providerType = itemPath.substring(RETRODRACONIC$PREFIX.length());
        // The tier is CHAOTIC for every suffix, and the name passed in is the full prefixed path,
        // such as "awakened_chaotic_bow".
        ModuleHostImpl host = new ModuleHostImpl(
            TechLevel.CHAOTIC,
            retrodraconic$getGridWidth(providerType),
            retrodraconic$getGridHeight(providerType),
            RETRODRACONIC$PREFIX + providerType,
            ModuleCfg.removeInvalidModules);

        retrodraconic$addCategories(host, providerType);
        if (providerType.equals("chestpiece")) {
            retrodraconic$configureChestpiece(host);
        }
        cir.setReturnValue(host);
    }

    @Unique
    private static int retrodraconic$getGridWidth(String providerType) {
        // Only the staff is 13 columns wide; every other suffix, including unknown ones, gets 12.
        return providerType.equals("staff") ? 13 : 12;
    }

    @Unique
    private static int retrodraconic$getGridHeight(String providerType) {
        // Every type gets the same 9 rows.
        return 9;
    }

    @Unique
    private static void retrodraconic$addCategories(ModuleHostImpl host, String providerType) {
        // The staff combines mining, melee, axe, hoe and shovel categories, and the axe counts as
        // both a melee weapon and an axe tool. An unknown suffix hits the empty default and adds
        // none.
        switch (providerType) {
            case "shovel" -> host.addCategories(ModuleCategory.TOOL_SHOVEL);
            case "hoe" -> host.addCategories(ModuleCategory.TOOL_HOE);
            case "pickaxe" -> host.addCategories(ModuleCategory.MINING_TOOL);
            case "axe" -> host.addCategories(ModuleCategory.MELEE_WEAPON, ModuleCategory.TOOL_AXE);
            case "bow" -> host.addCategories(ModuleCategory.RANGED_WEAPON);
            case "sword" -> host.addCategories(ModuleCategory.MELEE_WEAPON);
            case "staff" -> host.addCategories(ModuleCategory.MINING_TOOL, ModuleCategory.MELEE_WEAPON, ModuleCategory.TOOL_AXE, ModuleCategory.TOOL_HOE, ModuleCategory.TOOL_SHOVEL);
            case "chestpiece" -> host.addCategories(ModuleCategory.CHESTPIECE);
            default -> {
            }
        }
    }

    @Unique
    private static void retrodraconic$configureChestpiece(ModuleHostImpl host) {
        RetroFlightSettings.addInertiaSuppressionProperty(host, TechLevel.CHAOTIC);
        // The lambda reads module data when it is invoked, not when it is registered, so the
        // bounds follow the modules installed at that time.
        host.addPropertyBuilder(props -> {
            SpeedData speed = host.getModuleData(ModuleTypes.SPEED);
            // With no speed module installed, no speed properties are added; the jump block below
            // follows the same rule.
            if (speed != null) {
                double maxSpeed = speed.speedMultiplier();
                // DEConfig.armorSpeedLimit caps the maximum unless usesClassic12Mechanics() is
                // true or the limit is -1, which this check treats as no cap. Example: a
                // multiplier of 3.0 with a limit of 2.0 gives a maximum of 2.0.
                if (!RetroConfig.usesClassic12Mechanics() && DEConfig.armorSpeedLimit != -1D) {
                    maxSpeed = Math.min(maxSpeed, DEConfig.armorSpeedLimit);
                }
                // walk_speed starts at 0 and run_speed at the full cap. Both range from 0 to
                // maxSpeed and display as a plus percentage.
                props.add(new DecimalProperty("walk_speed", 0D).min(0D).max(maxSpeed).setFormatter(ConfigProperty.DecimalFormatter.PLUS_PERCENT_0));
                props.add(new DecimalProperty("run_speed", maxSpeed).min(0D).max(maxSpeed).setFormatter(ConfigProperty.DecimalFormatter.PLUS_PERCENT_0));
            }

            JumpData jump = host.getModuleData(ModuleTypes.JUMP_BOOST);
            if (jump != null) {
                // Both jump properties start at, and cannot exceed, the installed multiplier.
                double jumpSetting = jump.multiplier();
                props.add(new DecimalProperty("jump_boost_run", jumpSetting).min(0D).max(jumpSetting).setFormatter(ConfigProperty.DecimalFormatter.PLUS_PERCENT_0));
                props.add(new DecimalProperty("jump_boost", jumpSetting).min(0D).max(jumpSetting).setFormatter(ConfigProperty.DecimalFormatter.PLUS_PERCENT_0));
            }
        });
    }
}

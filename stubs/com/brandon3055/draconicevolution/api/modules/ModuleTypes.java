// Stand-in for Draconic Evolution's ModuleTypes: the module types Retro Draconic names.
package com.brandon3055.draconicevolution.api.modules;

import static com.brandon3055.draconicevolution.api.modules.ModuleCategory.*;

import com.brandon3055.draconicevolution.api.modules.data.*;
import com.brandon3055.draconicevolution.api.modules.entities.AutoFireEntity;
import com.brandon3055.draconicevolution.api.modules.entities.ShieldControlEntity;
import com.brandon3055.draconicevolution.api.modules.types.ModuleTypeImpl;

public class ModuleTypes {
    public static final ModuleType<EnergyData> ENERGY_STORAGE = new ModuleTypeImpl<>("energy", 2, 2, ENERGY);
    public static final ModuleType<NoData> ENERGY_LINK = new ModuleTypeImpl<NoData>("energy_link", 2, 2, ENERGY).setMaxInstallable(1);
    public static final ModuleType<SpeedData> SPEED = new ModuleTypeImpl<>("speed", 1, 1, MINING_TOOL, MELEE_WEAPON, RANGED_WEAPON, CHESTPIECE, ARMOR_LEGS);
    public static final ModuleType<DamageData> DAMAGE = new ModuleTypeImpl<>("damage", 1, 1, MELEE_WEAPON);
    public static final ModuleType<AOEData> AOE = new ModuleTypeImpl<AOEData>("aoe", 1, 1, MINING_TOOL, MELEE_WEAPON).setMaxInstallable(1);
    public static final ModuleType<NoData> MINING_STABILITY = new ModuleTypeImpl<NoData>("mining_stability", 1, 1, MINING_TOOL, CHESTPIECE).setMaxInstallable(1);
    public static final ModuleType<TreeHarvestData> TREE_HARVEST = new ModuleTypeImpl<TreeHarvestData>("tree_harvest", 1, 1, TOOL_AXE).setMaxInstallable(1);
    public static final ModuleType<NoData> JUNK_FILTER = new ModuleTypeImpl<NoData>("junk_filter", 1, 1, MINING_TOOL).setMaxInstallable(1);
    public static final ModuleType<NoData> ENDER_COLLECTION = new ModuleTypeImpl<NoData>("ender_collection", 1, 1, MINING_TOOL, MELEE_WEAPON).setMaxInstallable(1);
    public static final ModuleType<NoData> VACUUM = new ModuleTypeImpl<NoData>("vacuum", 1, 1, MINING_TOOL, MELEE_WEAPON).setMaxInstallable(1);
    public static final ModuleType<JumpData> JUMP_BOOST = new ModuleTypeImpl<>("jump_boost", 1, 1, CHESTPIECE, ARMOR_FEET);
    public static final ModuleType<ShieldControlData> SHIELD_CONTROLLER = new ModuleTypeImpl<ShieldControlData>("shield_controller", 1, 1, CHESTPIECE, ARMOR)
            .setMaxInstallable(1).setEntityFactory(ShieldControlEntity::new);
    public static final ModuleType<ShieldData> SHIELD_BOOST = new ModuleTypeImpl<>("shield_boost", 1, 1, CHESTPIECE, ARMOR);
    public static final ModuleType<FlightData> FLIGHT = new ModuleTypeImpl<FlightData>("flight", 1, 1, CHESTPIECE, ARMOR_CHEST).setMaxInstallable(1);
    public static final ModuleType<NoData> UNDYING = new ModuleTypeImpl<>("undying", 1, 1, CHESTPIECE, ARMOR);
    public static final ModuleType<NoData> CLOAKING = new ModuleTypeImpl<NoData>("cloaking", 1, 1, CHESTPIECE, ARMOR).setMaxInstallable(1);
    public static final ModuleType<NoData> AUTO_FEED = new ModuleTypeImpl<NoData>("auto_feed", 1, 1, CHESTPIECE).setMaxInstallable(1);
    public static final ModuleType<NoData> NIGHT_VISION = new ModuleTypeImpl<NoData>("night_vision", 1, 1, CHESTPIECE, ARMOR_HEAD).setMaxInstallable(1);
    public static final ModuleType<NoData> HILL_STEP = new ModuleTypeImpl<NoData>("hill_step", 1, 1, CHESTPIECE, ARMOR_FEET).setMaxInstallable(1);
    public static final ModuleType<NoData> AQUA_ADEPT = new ModuleTypeImpl<NoData>("aqua_adept", 1, 1, CHESTPIECE).setMaxInstallable(1);
    public static final ModuleType<ProjectileData> PROJ_MODIFIER = new ModuleTypeImpl<>("projectile_modifier", 1, 1, RANGED_WEAPON);
    public static final ModuleType<NoData> AUTO_FIRE = new ModuleTypeImpl<NoData>("auto_fire", 1, 1, RANGED_WEAPON)
            .setMaxInstallable(1).setEntityFactory(AutoFireEntity::new);
    public static final ModuleType<NoData> PROJ_ANTI_IMMUNE = new ModuleTypeImpl<NoData>("proj_anti_immune", 1, 1, RANGED_WEAPON).setMaxInstallable(1);
}

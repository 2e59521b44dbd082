// Stand-in for Draconic Evolution's ModuleCategory: what kind of host a module type fits; some imply a parent.
package com.brandon3055.draconicevolution.api.modules;

public enum ModuleCategory {
    ALL(null),
    ENERGY(null),
    MINING_TOOL(null),
    TOOL_AXE(MINING_TOOL),
    TOOL_SHOVEL(MINING_TOOL),
    TOOL_HOE(MINING_TOOL),
    MELEE_WEAPON(null),
    RANGED_WEAPON(null),
    ARMOR(null),
    ARMOR_HEAD(ARMOR),
    ARMOR_CHEST(ARMOR),
    ARMOR_LEGS(ARMOR),
    ARMOR_FEET(ARMOR),
    CHESTPIECE(null);

    private final ModuleCategory parent;

    ModuleCategory(ModuleCategory parent) {
        this.parent = parent;
    }

    public ModuleCategory getParent() {
        return parent;
    }
}

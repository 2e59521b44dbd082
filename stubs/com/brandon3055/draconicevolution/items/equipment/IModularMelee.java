// Stand-in for Draconic Evolution's IModularMelee (items.equipment): a modular melee weapon.
package com.brandon3055.draconicevolution.items.equipment;

public interface IModularMelee extends IModularEnergyItem {
}

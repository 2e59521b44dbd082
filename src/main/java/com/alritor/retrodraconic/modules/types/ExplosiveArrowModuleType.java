/*
 * Declares the explosive projectile module type under the key proj_explosive in the ranged-weapon
 * category, capped at one installation through setMaxInstallable.
 */
package com.alritor.retrodraconic.modules.types;

import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.types.ModuleTypeImpl;
import com.alritor.retrodraconic.modules.data.ExplosiveArrowData;

public class ExplosiveArrowModuleType extends ModuleTypeImpl<ExplosiveArrowData> {
    public ExplosiveArrowModuleType() {
        super("proj_explosive", 1, 1, ModuleCategory.RANGED_WEAPON);
        this.setMaxInstallable(1);
    }
}

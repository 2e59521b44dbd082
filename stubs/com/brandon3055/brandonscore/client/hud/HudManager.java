// Stand-in for BrandonsCore's HudManager: the HUD element registry key.
package com.brandon3055.brandonscore.client.hud;

import com.brandon3055.brandonscore.api.hud.AbstractHudElement;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class HudManager {
    public static final ResourceKey<Registry<AbstractHudElement>> HUD_TYPE = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("brandonscore", "hud_elements"));
}

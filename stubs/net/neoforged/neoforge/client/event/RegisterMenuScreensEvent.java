// Stand-in for NeoForge's RegisterMenuScreensEvent (net.neoforged.neoforge.client.event): menu type -> screen factory.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
    private final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = new LinkedHashMap<>();

    // Raw factory: the mod's implicitly typed lambda (it casts the menu) cannot infer NeoForge's <M, U extends Screen &
    // MenuAccess<M>> form.
    @SuppressWarnings("rawtypes")
    public void register(MenuType<?> menuType, MenuScreens.ScreenConstructor factory) {
        // A second factory for the same menu type replaces the first; Minecraft throws on a
        // duplicate.
        screens.put(menuType, factory);
    }

    public Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> getScreens() {
        return screens;
    }
}

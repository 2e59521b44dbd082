// Stand-in for Draconic Evolution's ConfigurableItemGui (client.gui.modular.itemconfig): the item config screen.
package com.brandon3055.draconicevolution.client.gui.modular.itemconfig;

import com.brandon3055.draconicevolution.network.DraconicNetwork;
import net.minecraft.world.entity.player.Player;

public class ConfigurableItemGui {
    private final Player player;

    public ConfigurableItemGui(Player player) { this.player = player; }

    /** The "modules" button: asks the server to open the module grid. */
    public void pressModulesButton() { openModulesGui(); }

    private void openModulesGui() {
        DraconicNetwork.sendOpenItemConfig(player.registryAccess(), true);
    }
}

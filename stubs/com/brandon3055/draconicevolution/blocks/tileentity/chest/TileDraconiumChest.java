// Stand-in for Draconic Evolution's TileDraconiumChest (blocks.tileentity.chest): the draconium chest's inventories and its ticking furnace.
package com.brandon3055.draconicevolution.blocks.tileentity.chest;

import com.brandon3055.brandonscore.api.power.OPStorage;
import com.brandon3055.brandonscore.blocks.TileBCore;
import com.brandon3055.brandonscore.inventory.TileItemStackHandler;
import com.brandon3055.brandonscore.lib.datamanager.ManagedInt;
import com.brandon3055.draconicevolution.init.DEContent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;

public class TileDraconiumChest extends TileBCore {
    public static final int CHEST_SIZE = 260;

    public final TileItemStackHandler mainInventory = new TileItemStackHandler(this, CHEST_SIZE);
    public final TileItemStackHandler furnaceItems = new TileItemStackHandler(this, 5);
    public final TileItemStackHandler capacitorInv = new TileItemStackHandler(this, 1);
    public final TileItemStackHandler craftingItems = new TileItemStackHandler(this, 10);
    public final OPStorage opStorage = new OPStorage(1_000_000L, 32_000L, 0L);
    public final ManagedInt colour = new ManagedInt(0x640096);
    public SmeltingLogic smeltingLogic; // not final: DraconiumChestTileMixin shadows it

    // The only constructor (DraconiumChestTileMixin injects at its RETURN).
    public TileDraconiumChest(BlockPos pos, BlockState state) {
        super(DEContent.TILE_DRACONIUM_CHEST.get(), pos, state);
        smeltingLogic = new SmeltingLogic(this, furnaceItems, mainInventory, opStorage);
        furnaceItems.setContentsChangeListener(slot -> smeltingLogic.inputInventoryChanged());
        capManager.setInternalManaged("main_inv", Capabilities.ItemHandler.BLOCK, mainInventory).saveBoth().syncContainer();
        capManager.setInternalManaged("furnace_inv", Capabilities.ItemHandler.BLOCK, furnaceItems).saveBoth().syncContainer();
        capManager.setInternalManaged("capacitor_inv", Capabilities.ItemHandler.BLOCK, capacitorInv).saveBoth().syncContainer();
        capManager.setInternalManaged("crafting_inv", Capabilities.ItemHandler.BLOCK, craftingItems).saveBoth().syncContainer();
    }

    /** Called each tick by the chest block's ticker; the furnace smelts on the server. */
    public void tick() { smeltingLogic.tick(!level.isClientSide()); }
}

// Stand-in for Draconic Evolution's IENetEffectTile (blocks.energynet.rendering): a tile that shows network effects.
package com.brandon3055.draconicevolution.blocks.energynet.rendering;

public interface IENetEffectTile {
    int getTier();
}

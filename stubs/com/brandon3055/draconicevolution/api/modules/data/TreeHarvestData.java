// Stand-in for Draconic Evolution's TreeHarvestData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record TreeHarvestData(int range, int speed) implements ModuleData<TreeHarvestData> {
    public TreeHarvestData combine(TreeHarvestData other) {
        return new TreeHarvestData(Math.max(range, other.range), Math.max(speed, other.speed));
    }
}

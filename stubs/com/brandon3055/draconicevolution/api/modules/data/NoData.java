// Stand-in for Draconic Evolution's NoData module data record.
package com.brandon3055.draconicevolution.api.modules.data;

public record NoData() implements ModuleData<NoData> {
    public NoData combine(NoData other) {
        return this;
    }
}

// Stand-in for Draconic Evolution's ModuleData: data a module gives its host, combined over installed modules.
package com.brandon3055.draconicevolution.api.modules.data;

public interface ModuleData<T extends ModuleData<T>> {
    T combine(T other);
}

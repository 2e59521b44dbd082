// Stand-in for Draconic Evolution's ModuleData: data a module gives its host, combined over installed modules.
package com.brandon3055.draconicevolution.api.modules.data;

import com.brandon3055.draconicevolution.api.modules.lib.ModuleContext;

import java.util.Map;

import net.minecraft.network.chat.Component;

public interface ModuleData<T extends ModuleData<T>> {
    T combine(T other);

    default void addInformation(Map<Component, Component> information, ModuleContext context, boolean preStack) {
    }
}

// Stand-in for Draconic Evolution's InstallResult: whether a module can be installed in a host.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.draconicevolution.api.modules.Module;

import net.minecraft.network.chat.Component;

public class InstallResult {
    public final InstallResultType resultType;

    /**
     * This stub drops the module and reason, unlike Draconic Evolution, which keeps both.
     */
    public InstallResult(InstallResultType resultType, Module<?> module, Component reason) {
        this.resultType = resultType;
    }

    public enum InstallResultType {
        YES, OVERRIDE, NO
    }
}

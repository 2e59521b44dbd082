// Stand-in for Draconic Evolution's ModuleHost: holds installed modules and combines their data by type.
package com.brandon3055.draconicevolution.api.capability;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.modules.Module;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.api.modules.lib.InstallResult;
import com.brandon3055.draconicevolution.api.modules.lib.InstallResult.InstallResultType;
import com.brandon3055.draconicevolution.api.modules.lib.ModuleEntity;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface ModuleHost extends PropertyAccess, AutoCloseable {
    <T extends ModuleData<T>> T getModuleData(ModuleType<T> type);

    default <T extends ModuleData<T>> T getModuleData(ModuleType<T> type, T fallback) {
        T data = getModuleData(type);
        return data == null ? fallback : data;
    }

    List<ModuleEntity<?>> getModuleEntities();

    TechLevel getHostTechLevel();

    boolean isModuleSupported(ModuleEntity<?> entity);

    @Override
    void close();

    static InstallResult checkAddModule(ModuleHost host, Module<?> module) {
        if (host.getHostTechLevel().index < module.getModuleTechLevel().index) {
            return new InstallResult(InstallResultType.NO, module, Component.translatable("modular_item.draconicevolution.error.tech_level"));
        }
        if (!host.isModuleSupported(module.createEntity())) {
            return new InstallResult(InstallResultType.NO, module, Component.translatable("modular_item.draconicevolution.error.not_supported"));
        }
        int max = module.maxInstallable();
        long installed = host.getModuleEntities().stream().filter(e -> e.getModule().getType() == module.getType()).count();
        if (max >= 0 && installed >= max) {
            return new InstallResult(InstallResultType.NO, module, Component.translatable("modular_item.draconicevolution.error.max_installed"));
        }
        return new InstallResult(InstallResultType.YES, module, null);
    }
}

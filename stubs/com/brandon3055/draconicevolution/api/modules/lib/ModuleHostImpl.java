// Stand-in for Draconic Evolution's ModuleHostImpl: a module grid kept on an item stack through DataComponentAccessor.
package com.brandon3055.draconicevolution.api.modules.lib;

import com.brandon3055.brandonscore.api.TechLevel;
import com.brandon3055.draconicevolution.api.DataComponentAccessor;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.capability.PropertyProvider;
import com.brandon3055.draconicevolution.api.config.ConfigProperty;
import com.brandon3055.draconicevolution.api.modules.ModuleCategory;
import com.brandon3055.draconicevolution.api.modules.ModuleType;
import com.brandon3055.draconicevolution.api.modules.data.ModuleData;
import com.brandon3055.draconicevolution.init.ItemData;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class ModuleHostImpl implements ModuleHost, PropertyProvider {
    private final TechLevel techLevel;
    private final int gridWidth;
    private final int gridHeight;
    private final String providerName;
    private final boolean removeInvalidModules;
    private final Set<ModuleCategory> categories = EnumSet.noneOf(ModuleCategory.class);
    private final Set<ModuleType<?>> typeBlackList = new HashSet<>();
    private final List<ModuleEntity<?>> moduleEntities = new ArrayList<>();
    private final List<Consumer<List<ConfigProperty>>> propertyBuilders = new ArrayList<>();
    private Map<String, ConfigProperty> properties;
    private DataComponentAccessor dataAccess;
    private boolean dirty;

    public ModuleHostImpl(TechLevel techLevel, int gridWidth, int gridHeight, String providerName, boolean removeInvalidModules, ModuleCategory... categories) {
        this.techLevel = techLevel;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.providerName = providerName;
        this.removeInvalidModules = removeInvalidModules;
        addCategories(categories);
    }

    public void addCategories(ModuleCategory... categories) {
        this.categories.addAll(List.of(categories));
    }

    public Set<ModuleCategory> getModuleCategories() {
        return categories;
    }

    public void blackListType(ModuleType<?> type) {
        typeBlackList.add(type);
    }

    public void addPropertyBuilder(Consumer<List<ConfigProperty>> builder) {
        propertyBuilders.add(builder);
        properties = null;
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public TechLevel getHostTechLevel() {
        return techLevel;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public void updateDataAccess(DataComponentAccessor dataAccess) {
        this.dataAccess = dataAccess;
        loadData();
    }

    public void loadData() {
        if (dataAccess == null) return;
        moduleEntities.clear();
        properties = null;
        for (ModuleEntity<?> entity : dataAccess.getOrDefault(ItemData.MODULE_ENTITIES.get(), List.of())) {
            if (!removeInvalidModules || isModuleSupported(entity)) {
                entity.setHost(this);
                moduleEntities.add(entity);
            }
        }
    }

    @Override
    public List<ModuleEntity<?>> getModuleEntities() {
        return moduleEntities;
    }

    @Override
    public boolean isModuleSupported(ModuleEntity<?> entity) {
        ModuleType<?> type = entity.getModule().getType();
        if (typeBlackList.contains(type)) return false;
        if (type.getCategories().contains(ModuleCategory.ALL)) return true;
        for (ModuleCategory category : categories) {
            if (type.getCategories().contains(category) || (category.getParent() != null && type.getCategories().contains(category.getParent()))) {
                return true;
            }
        }
        return false;
    }

    public void addModule(ModuleEntity<?> entity, ModuleContext context) {
        entity.setHost(this);
        moduleEntities.add(entity);
        markDirty();
    }

    public void removeModule(ModuleEntity<?> entity, ModuleContext context) {
        if (moduleEntities.remove(entity)) markDirty();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ModuleData<T>> T getModuleData(ModuleType<T> type) {
        T result = null;
        for (ModuleEntity<?> entity : moduleEntities) {
            if (entity.getModule().getType() == type) {
                T data = (T) entity.getModule().getData();
                result = result == null ? data : result.combine(data);
            }
        }
        return result;
    }

    @Override
    public Map<String, ConfigProperty> getPropertyMap() {
        if (properties == null) {
            List<ConfigProperty> built = new ArrayList<>();
            propertyBuilders.forEach(builder -> builder.accept(built));
            List<ConfigProperty> saved = savedProperties();
            properties = new LinkedHashMap<>();
            for (ConfigProperty property : built) {
                saved.stream().filter(s -> s.getName().equals(property.getName())).findFirst().ifPresent(property::loadValue);
                properties.put(property.getName(), property);
            }
        }
        return properties;
    }

    private List<ConfigProperty> savedProperties() {
        return dataAccess == null ? List.of() : dataAccess.getOrDefault(ItemData.CONFIG_PROPERTIES.get(), List.of());
    }

    public void markDirty() {
        dirty = true;
    }

    @Override
    public void close() {
        if (dataAccess == null) return;
        if (dirty) {
            dataAccess.set(ItemData.MODULE_ENTITIES.get(), List.copyOf(moduleEntities));
            dirty = false;
        }
        if (properties != null && !properties.isEmpty()) {
            List<ConfigProperty> current = properties.values().stream().map(ConfigProperty::copy).toList();
            if (!current.equals(savedProperties())) dataAccess.set(ItemData.CONFIG_PROPERTIES.get(), current);
        }
    }
}

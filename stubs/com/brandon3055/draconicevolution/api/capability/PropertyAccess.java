// Stand-in helper (not in DE): the property look-ups shared by PropertyProvider and ModuleHost, which Java 17's
// instanceof patterns need to stay unrelated types.
package com.brandon3055.draconicevolution.api.capability;

import com.brandon3055.draconicevolution.api.config.BooleanProperty;
import com.brandon3055.draconicevolution.api.config.ConfigProperty;
import com.brandon3055.draconicevolution.api.config.DecimalProperty;
import com.brandon3055.draconicevolution.api.config.IntegerProperty;

import java.util.Collection;
import java.util.Map;

public interface PropertyAccess {
    Map<String, ConfigProperty> getPropertyMap();

    default Collection<ConfigProperty> getProperties() {
        return getPropertyMap().values();
    }

    default ConfigProperty getProperty(String name) {
        return getPropertyMap().get(name);
    }

    default boolean hasBool(String name) {
        return getProperty(name) instanceof BooleanProperty;
    }

    default BooleanProperty getBool(String name) {
        return getProperty(name) instanceof BooleanProperty p ? p : null;
    }

    default boolean hasInt(String name) {
        return getProperty(name) instanceof IntegerProperty;
    }

    default IntegerProperty getInt(String name) {
        return getProperty(name) instanceof IntegerProperty p ? p : null;
    }

    default boolean hasDecimal(String name) {
        return getProperty(name) instanceof DecimalProperty;
    }

    default DecimalProperty getDecimal(String name) {
        return getProperty(name) instanceof DecimalProperty p ? p : null;
    }
}

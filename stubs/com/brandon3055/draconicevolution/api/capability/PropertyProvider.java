// Stand-in for Draconic Evolution's PropertyProvider: an item's config properties, by name.
package com.brandon3055.draconicevolution.api.capability;

public interface PropertyProvider extends PropertyAccess {
}

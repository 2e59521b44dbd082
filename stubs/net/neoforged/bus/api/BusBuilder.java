// Stand-in for NeoForge's BusBuilder (net.neoforged.bus.api): builds a working EventBus.
package net.neoforged.bus.api;

public final class BusBuilder {
    public static BusBuilder builder() {
        return new BusBuilder();
    }

    public IEventBus build() {
        return new EventBus();
    }
}

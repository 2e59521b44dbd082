// Stand-in for NeoForge's ICapabilityProvider (net.neoforged.neoforge.capabilities): makes a capability for an object.
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}

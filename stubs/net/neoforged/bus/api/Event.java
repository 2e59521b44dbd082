// Stand-in for NeoForge's bus Event (net.neoforged.bus.api): base of every posted event; keeps the cancel state.
package net.neoforged.bus.api;

public abstract class Event {
    boolean canceled;
}

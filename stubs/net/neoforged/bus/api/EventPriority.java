// Stand-in for NeoForge's EventPriority (net.neoforged.bus.api): listeners run from HIGHEST to LOWEST.
package net.neoforged.bus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }

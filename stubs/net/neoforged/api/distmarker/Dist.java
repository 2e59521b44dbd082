// Stand-in for NeoForge's Dist (net.neoforged.api.distmarker): the two physical sides.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }

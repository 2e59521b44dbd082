// Stand-in for NeoForge's TriState (net.neoforged.neoforge.common.util).
package net.neoforged.neoforge.common.util;

/**
 * Lacks NeoForge's TRUE.
 */
public enum TriState { DEFAULT, FALSE }

// Stand-in for CCL's GUI Direction.
package codechicken.lib.gui.modular.lib.geometry;

public enum Direction { UP, DOWN, RIGHT }

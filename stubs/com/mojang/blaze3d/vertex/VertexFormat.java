// Stand-in for blaze3d's VertexFormat: a named format and its primitive modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public final String name;
    public VertexFormat(String name) { this.name = name; }
    @Override public String toString() { return name; }
    public enum Mode { TRIANGLES }
}

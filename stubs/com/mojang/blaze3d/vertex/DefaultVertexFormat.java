// Stand-in for blaze3d's DefaultVertexFormat: the named formats used.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity");
}

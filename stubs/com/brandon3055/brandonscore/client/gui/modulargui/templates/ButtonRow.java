// Stand-in for BrandonsCore's ButtonRow: lays buttons out one after another (down/up stack, else side by side).
package com.brandon3055.brandonscore.client.gui.modulargui.templates;

import codechicken.lib.gui.modular.elements.GuiElement;
import codechicken.lib.gui.modular.lib.Constraints;
import codechicken.lib.gui.modular.lib.geometry.Direction;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;

import java.util.function.Function;

public class ButtonRow extends GuiElement<ButtonRow> {
    private final boolean vertical;
    private double spacing, length, breadth;

    public ButtonRow(GuiParent<?> parent, Direction direction) { super(parent); vertical = direction == Direction.UP || direction == Direction.DOWN; }

    public ButtonRow setSpacing(double spacing) { this.spacing = spacing; return this; }

    public GuiElement<?> addButton(Function<GuiElement<?>, GuiElement<?>> factory) {
        GuiElement<?> b = factory.apply(this);
        double at = length == 0 ? 0 : length + spacing;
        b.left = () -> xMin() + (vertical ? 0 : at);
        b.top = () -> yMin() + (vertical ? at : 0);
        length = at + (vertical ? b.ySize() : b.xSize());
        breadth = Math.max(breadth, vertical ? b.xSize() : b.ySize());
        Constraints.size(this, vertical ? breadth : length, vertical ? length : breadth);
        return b;
    }
}

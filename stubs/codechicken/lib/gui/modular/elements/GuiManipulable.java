// Stand-in for CCL's GuiManipulable: a movable box with a content element bound to it.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.Constraints;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;

public class GuiManipulable extends GuiElement<GuiManipulable> {
    private final GuiElement<?> content = new GuiElement<>(this);

    public GuiManipulable(GuiParent<?> parent) { super(parent); Constraints.bind(content, this); }

    public GuiElement<?> getContentElement() { return content; }
    public GuiManipulable addMoveHandle(int size) { return this; }
    public GuiManipulable enableCursors(boolean enable) { return this; }
}

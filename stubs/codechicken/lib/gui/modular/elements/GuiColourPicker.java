// Stand-in for CCL's GuiColourPicker: a box with a cancel button, made for a ColourState.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.ColourState;
import codechicken.lib.gui.modular.lib.Constraints;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;

public class GuiColourPicker extends GuiManipulable {
    private final GuiButton cancelButton;

    public GuiColourPicker(GuiParent<?> parent, ColourState state) {
        super(parent);
        Constraints.size(this, 80, 80);
        cancelButton = new GuiButton(getContentElement());
    }

    public static GuiColourPicker create(GuiParent<?> parent, ColourState state, boolean hasAlpha) { return new GuiColourPicker(parent, state); }
    public GuiColourPicker setBlockOutsideClicks(boolean block) { return this; }
    public GuiColourPicker setCancelOnOutsideClick(boolean cancel) { return this; }
    public GuiButton getCancelButton() { return cancelButton; }
}

// Stand-in for CCL's GuiColourPicker: edits a ColourState; cancel restores the first colour and closes it.
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.ColourState;
import codechicken.lib.gui.modular.lib.Constraints;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;

public class GuiColourPicker extends GuiManipulable {
    public final ColourState state;
    public boolean blockOutsideClicks, cancelOnOutsideClick;
    private final GuiButton cancelButton;

    public GuiColourPicker(GuiParent<?> parent, ColourState state) {
        super(parent);
        this.state = state;
        Constraints.size(this, 80, 80);
        int initial = state.get();
        cancelButton = new GuiButton(getContentElement()).onPress(() -> { state.set(initial); parent.removeChild(this); });
    }

    public static GuiColourPicker create(GuiParent<?> parent, ColourState state, boolean hasAlpha) { return new GuiColourPicker(parent, state); }
    public GuiColourPicker setBlockOutsideClicks(boolean block) { blockOutsideClicks = block; return this; }
    public GuiColourPicker setCancelOnOutsideClick(boolean cancel) { cancelOnOutsideClick = cancel; return this; }
    public GuiButton getCancelButton() { return cancelButton; }
}

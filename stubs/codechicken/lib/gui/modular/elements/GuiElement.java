// Stand-in for CCL's GuiElement: children and live geometry (no drawing).
package codechicken.lib.gui.modular.elements;

import codechicken.lib.gui.modular.lib.Constraints;
import codechicken.lib.gui.modular.lib.geometry.GuiParent;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleSupplier;
import java.util.function.Supplier;

public class GuiElement<T extends GuiElement<T>> implements GuiParent<T> {
    private final List<GuiElement<?>> children = new ArrayList<>();
    public DoubleSupplier left = () -> 0, top = () -> 0, width = () -> 0, height = () -> 0;

    public GuiElement(GuiParent<?> parent) { parent.getChildren().add(this); }

    @SuppressWarnings("unchecked")
    protected T self() { return (T) this; }
    public List<GuiElement<?>> getChildren() { return children; }
    public double xMin() { return left.getAsDouble(); }
    public double yMin() { return top.getAsDouble(); }
    public double xSize() { return width.getAsDouble(); }
    public double ySize() { return height.getAsDouble(); }
    /**
     * These setters ignore their argument in this stub and store nothing, unlike CCL, whose
     * setters record enabled state, stacking and tooltips.
     */
    public T setEnabled(boolean enabled) { return self(); }
    public T setZStacking(boolean zStacking) { return self(); }
    public T jeiExclude() { return self(); }
    public T setTooltip(Supplier<List<Component>> tooltip) { return self(); }
    public T setTooltip(Component... lines) { return self(); }
    public T setTooltipDelay(int delay) { return self(); }

    public T placeInside(GuiElement<?> reference, Constraints.LayoutPos pos, double xOffset, double yOffset) {
        Constraints.placeInside(this, reference, pos, xOffset, yOffset);
        return self();
    }
}

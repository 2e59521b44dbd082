// Stand-in for CCL's GuiRender: records the strings it is asked to draw.
package codechicken.lib.gui.modular.lib;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class GuiRender {
    public final List<String> strings = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
    public void toolTipBackground(double x, double y, double w, double h, int fill, int borderTop, int borderBottom) { }
    public void flush() { }
    /**
     * Records the plain text instead of drawing it, unlike CCL's GuiRender.
     */
    public void drawString(Component text, double x, double y, int colour, boolean shadow) { strings.add(text.getString()); }
}

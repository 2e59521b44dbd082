// Stand-in for CCL's GuiRender: records the strings and colours it is asked to draw.
package codechicken.lib.gui.modular.lib;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class GuiRender {
    public final List<String> strings = new ArrayList<>();
    public final List<Integer> colours = new ArrayList<>();
    public int flushes;
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
    public void toolTipBackground(double x, double y, double w, double h, int fill, int borderTop, int borderBottom) { colours.addAll(List.of(fill, borderTop, borderBottom)); }
    public void flush() { flushes++; }
    public void drawString(Component text, double x, double y, int colour, boolean shadow) { strings.add(text.getString()); colours.add(colour); }
}

// Stand-in for Minecraft's GuiGraphics. Nothing is rendered: each piece of text and each fill is
// recorded with its screen position and colour, so what a frame drew can be read back.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** A run of text in one colour, at its screen position, drawn under the given scale. */
    public record Text(String text, int x, int y, int color, float scale) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        float[] p = pose.last();
        texts.add(new Text(text, Math.round(x * p[0] + p[2]), Math.round(y * p[1] + p[3]), color & 0xFFFFFF, p[0]));
        return x + font.width(text);
    }

    /** Draws the component and then each sibling, each in its own colour or else its parent's. */
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        Integer own = text.getStyle().getColor();
        int colour = own != null ? own : color;
        x = drawString(font, text.getContents(), x, y, colour, shadow);
        for (Component sibling : text.getSiblings()) x = drawString(font, sibling, x, y, colour, shadow);
        return x;
    }

    public void renderTooltip(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        for (Component line : lines) {
            drawString(font, line, x, y, 0xFFFFFF, true);
            y += 10;
        }
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        float[] p = pose.last();
        fills.add(new Fill(Math.round(x1 * p[0] + p[2]), Math.round(y1 * p[1] + p[3]),
                Math.round(x2 * p[0] + p[2]), Math.round(y2 * p[1] + p[3]), color));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        fill(x1, y1, x2, y2, colorFrom);
    }

    /** The clip rectangle (x1, y1, x2, y2) while a scissor is on; nothing is clipped when drawing. */
    private int[] scissor;

    public void enableScissor(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void disableScissor() {
        scissor = null;
    }

    /** True when no scissor is on, or the point lies inside it (right and bottom edges excluded). */
    public boolean containsPointInScissor(int x, int y) {
        return scissor == null || x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3];
    }
}

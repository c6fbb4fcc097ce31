package party.extras.cobblemon.client.tooltip;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TooltipRenderer {

    /**
     * The box is the widest line plus 4 px padding on each side, and each line takes lineHeight +
     * 1. For example, a widest line of 100 px and three lines at font height 9 give 108 by 38.
     */
    public static void renderStyledTooltip(GuiGraphics graphics, Font font, List<Component> lines, int x, int y, int borderColor) {
        // An empty list draws nothing, in both methods.
        if (lines.isEmpty()) return;

        // Calculate tooltip dimensions
        int maxWidth = 0;
        for (Component line : lines) {
            int lineWidth = font.width(line);
            if (lineWidth > maxWidth) maxWidth = lineWidth;
        }

        int padding = 4;
        int lineHeight = font.lineHeight + 1;
        int tooltipWidth = maxWidth + (padding * 2);
        int tooltipHeight = (lines.size() * lineHeight) + (padding * 2);

        // Get pose stack for better rendering
        PoseStack pose = graphics.pose();

        // Draw background with slight transparency
        int bgColor = 0xD0100010; // Slightly transparent dark
        graphics.fill(x, y, x + tooltipWidth, y + tooltipHeight, bgColor);

        // Draw colored border
        graphics.fill(x - 1, y - 1, x + tooltipWidth + 1, y, borderColor); // Top
        // Each border strip lies one pixel outside the background. Far coordinates of fill are
        // exclusive, so each strip is one pixel thick.
        graphics.fill(x - 1, y + tooltipHeight, x + tooltipWidth + 1, y + tooltipHeight + 1, borderColor); // Bottom
        graphics.fill(x - 1, y, x, y + tooltipHeight, borderColor); // Left
        graphics.fill(x + tooltipWidth, y, x + tooltipWidth + 1, y + tooltipHeight, borderColor); // Right

        // Draw text using GuiGraphics method with proper z-ordering
        pose.pushPose();
        pose.translate(0.0F, 0.0F, 100.0F); // Push text in front of everything else

        // White is only the base colour; styles set on each component override it.
        int currentY = y + padding;
        for (Component line : lines) {
            // Use the graphics.drawString method which handles rendering properly
            graphics.drawString(font, line, x + padding, currentY, 0xFFFFFF, true);
            currentY += lineHeight;
        }

        // Undoes the depth offset so that later drawing is not shifted.
        pose.popPose();
    }

    // Fallback method using standard tooltip rendering
    public static void renderTooltip(GuiGraphics graphics, Font font, List<Component> lines, int x, int y, int maxWidth) {
        if (lines.isEmpty()) return;

        // Use Minecraft's built-in tooltip rendering as fallback
        graphics.renderTooltip(font, lines, Optional.empty(), x, y);
    }

    // Check if mouse is over a region
    public static boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        // The left and top edges count as inside, but x + width and y + height do not.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}

package party.extras.cobblemon.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Custom tooltip renderer with gradient borders matching move type colors.
 */
public class CustomTooltipRenderer {

    /**
     * Renders a move tooltip with a gradient border matching the move's type color.
     */
    public static void renderMoveTooltip(
            GuiGraphics graphics,
            List<Component> lines,
            int mouseX,
            int mouseY,
            int typeHue) {
        
        // Defaults rightOfMouse to false, so callers of this overload get the tooltip to the left
        // of the cursor.
        renderMoveTooltip(graphics, lines, mouseX, mouseY, typeHue, false);
    }

    /**
     * Renders a move tooltip with a gradient border matching the move's type color.
     * Optionally positions the tooltip to the right of the mouse instead of left.
     */
    public static void renderMoveTooltip(
            GuiGraphics graphics,
            List<Component> lines,
            int mouseX,
            int mouseY,
            int typeHue,
            boolean rightOfMouse) {
        
        // An empty list draws nothing. Without this guard an 8px box with no text would still be
        // drawn.
        if (lines.isEmpty()) return;
        
        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;
        
        // Calculate tooltip dimensions
        int maxWidth = 0;
        for (Component line : lines) {
            int width = font.width(line);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        
        // Add padding
        int tooltipWidth = maxWidth + 8; // 4px padding on each side
        // Size example: three lines with the widest at 100px give width 108 and height 3*10+8=38,
        // plus 2 for the separator gap = 40.
        int tooltipHeight = lines.size() * 10 + 8; // 10px per line + padding
        
        // Add extra space for title separator if there are multiple lines
        if (lines.size() > 1) {
            tooltipHeight += 2; // Extra space after first line for separator
        }
        
        // Position tooltip
        int x, y;
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        
        if (rightOfMouse) {
            // Position to the right of the mouse
            x = mouseX + 12;
            y = mouseY - 12;
            
            // If would go off right edge, position to the left instead
            if (x + tooltipWidth > screenWidth) {
                // Flips to the left side using the same 4px gap as the default placement.
                x = mouseX - tooltipWidth - 4;
            }
        } else {
            // Position to the left of the mouse (to not block slots)
            x = mouseX - tooltipWidth - 4;
            y = mouseY - 12;
            
            // If would go off left edge, position to the right
            if (x < 4) {
                x = mouseX + 12;
            }
        }
        
        // Adjust y if would go off bottom
        if (y + tooltipHeight > screenHeight) {
            y = screenHeight - tooltipHeight;
        }
        
        // Ensure minimum y
        if (y < 4) {
            y = 4;
        }
        
        // Use very high Z-level to ensure tooltip is above everything (inventory slots, etc.)
        int zLevel = 800;
        
        // Draw tooltip
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // Draw gradient border (simulated with two colors)
        int borderStart = 0xFF000000 | (typeHue & 0x00FFFFFF);
        // Keeps alpha and scales each channel to 60%, truncating. For example 0xFFFF8040 becomes
        // 0xFF994C26.
        int borderEnd = darkenColor(borderStart, 0.6f);
        
        // Background
        drawGradientTooltipBox(graphics, x, y, tooltipWidth, tooltipHeight, borderStart, borderEnd, zLevel);
        
        // Draw text with Z-level translation to ensure it's on top
        graphics.pose().pushPose();
        // Text sits 10 above the box's z, so the box fill drawn at zLevel cannot cover it.
        graphics.pose().translate(0, 0, zLevel + 10);
        int textY = y + 4;
        for (int i = 0; i < lines.size(); i++) {
            Component line = lines.get(i);
            graphics.drawString(font, line, x + 4, textY, 0xFFFFFFFF, true);
            textY += 10;
            
            // Add extra spacing after title (first line)
            if (i == 0 && lines.size() > 1) {
                // Must match the 2px added to tooltipHeight for multi-line tooltips. Change both
                // together or the last line drifts out of the box.
                textY += 2;
            }
        }
        graphics.pose().popPose();
        
        RenderSystem.disableBlend();
    }

    /**
     * Draw a tooltip box with gradient border.
     */
    private static void drawGradientTooltipBox(
            GuiGraphics graphics,
            int x,
            int y,
            int width,
            int height,
            int borderStart,
            int borderEnd,
            int zLevel) {
        
        // Push pose to apply Z-level translation
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, zLevel);
        
        // Semi-transparent dark background
        int bgColor = 0xF0100820;
        // The fill is inset 1px on every side so the 1px border ring and corners own the outer
        // pixels.
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, bgColor);
        
        // Draw border with gradient
        // Top and bottom borders with gradient
        graphics.fillGradient(x + 1, y, x + width - 1, y + 1, borderStart, borderEnd);
        graphics.fillGradient(x + 1, y + height - 1, x + width - 1, y + height, borderEnd, borderStart);
        
        // Left and right borders (vertical gradient)
        graphics.fillGradient(x, y + 1, x + 1, y + height - 1, borderStart, borderEnd);
        graphics.fillGradient(x + width - 1, y + 1, x + width, y + height - 1, borderEnd, borderStart);
        
        // Corners
        graphics.fill(x, y, x + 1, y + 1, borderStart);
        // These two corners sit where a start-coloured edge meets an end-coloured edge, so they
        // take the 50% mix.
        graphics.fill(x + width - 1, y, x + width, y + 1, mixColors(borderStart, borderEnd, 0.5f));
        graphics.fill(x, y + height - 1, x + 1, y + height, mixColors(borderStart, borderEnd, 0.5f));
        graphics.fill(x + width - 1, y + height - 1, x + width, y + height, borderEnd);
        
        // Pop pose
        graphics.pose().popPose();
    }

    /**
     * Darken a color by a factor (0.0-1.0).
     */
    private static int darkenColor(int color, float factor) {
        // Alpha is unchanged and each channel is truncated toward zero. Factor 1 returns the
        // colour as is; factor 0 gives black with the same alpha.
        int a = (color >> 24) & 0xFF;
        int r = (int) (((color >> 16) & 0xFF) * factor);
        int g = (int) (((color >> 8) & 0xFF) * factor);
        int b = (int) ((color & 0xFF) * factor);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Mix two colors by a ratio (0.0 = color1, 1.0 = color2).
     */
    private static int mixColors(int color1, int color2, float ratio) {
        int a1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;
        
        int a2 = (color2 >> 24) & 0xFF;
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;
        
        // Each channel is interpolated separately and truncated. Red 0xFF mixed with 0x99 at 0.5
        // gives 204 (0xCC).
        int a = (int) (a1 * (1 - ratio) + a2 * ratio);
        int r = (int) (r1 * (1 - ratio) + r2 * ratio);
        int g = (int) (g1 * (1 - ratio) + g2 * ratio);
        int b = (int) (b1 * (1 - ratio) + b2 * ratio);
        
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}

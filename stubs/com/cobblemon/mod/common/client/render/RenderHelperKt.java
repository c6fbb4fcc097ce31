// Stand-in for Cobblemon's render helpers: drawScaledText draws the text at (x, y) under the
// given scale, centred on x when asked. Opacity, the width limit and the pointer are ignored.
package com.cobblemon.mod.common.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public final class RenderHelperKt {
    public static void drawScaledText(GuiGraphics context, ResourceLocation font, MutableComponent text,
                                      Number x, Number y, float scale, Number opacity, int maxCharacterWidth,
                                      int colour, boolean centered, boolean shadow, Integer pMouseX, Integer pMouseY) {
        // The font argument is ignored and the default font is always used; Cobblemon's helper
        // applies the given font to the text's style.
        Font textRenderer = Minecraft.getInstance().font;
        float left = x.floatValue() - (centered ? textRenderer.width(text) * scale / 2 : 0);
        PoseStack pose = context.pose();
        pose.pushPose();
        pose.scale(scale, scale, 1F);
        context.drawString(textRenderer, text, Math.round(left / scale), Math.round(y.floatValue() / scale), colour, shadow);
        pose.popPose();
    }
}

// Stand-in for Cobblemon's MoveSlotWidget: one known move on the summary's moves page.
package com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.client.gui.summary.widgets.SoundlessWidget;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class MoveSlotWidget extends SoundlessWidget {
    private final Move move;
    private final Pokemon pokemon;

    public MoveSlotWidget(int x, int y, Move move, Pokemon pokemon) {
        super(x, y, 108, 22, Component.literal("Move"));
        this.move = move;
        this.pokemon = pokemon;
    }

    @Override
    public void renderWidget(GuiGraphics context, int mouseX, int mouseY, float partialTicks) {
        Font font = Minecraft.getInstance().font;
        context.drawString(font, move.getTemplate().getDisplayName(), getX() + 4, getY() + 2, 0xFFFFFF, true);
        context.drawString(font, "PP " + move.getCurrentPp() + "/" + move.getMaxPp(), getX() + 4, getY() + 12, 0xFFFFFF, true);
    }
}

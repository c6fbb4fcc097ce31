// Stand-in for Cobblemon's MoveSwapScreen: the list of moves that can replace a known move.
package com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.client.gui.summary.widgets.common.SummaryScrollList;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class MoveSwapScreen extends SummaryScrollList<MoveSwapScreen.MoveSlot> {
    private final Pokemon pokemon;
    private final Move replacedMove;

    public MoveSwapScreen(int x, int y, Pokemon pokemon, Move replacedMove) {
        super(x, y, Component.literal("Move Swap"));
        this.pokemon = pokemon;
        this.replacedMove = replacedMove;
    }

    public static class MoveSlot extends SummaryScrollList.Entry {
        private final MoveSwapScreen pane;
        private final MoveTemplate move;

        public MoveSlot(MoveSwapScreen pane, MoveTemplate move) {
            this.pane = pane;
            this.move = move;
        }

        @Override
        public void render(GuiGraphics context, int index, int y, int x, int entryWidth, int entryHeight,
                           int mouseX, int mouseY, boolean hovered, float partialTicks) {
            context.fill(x, y, x + entryWidth, y + 18, hovered ? 0xFF40506A : 0xFF303848);
            context.drawString(Minecraft.getInstance().font, move.getDisplayName(), x + 4, y + 5, 0xFFFFFF, true);
        }

        /** Puts this move in the replaced move's slot, as the server does once asked. */
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            pane.pokemon.getMoveSet().replace(pane.replacedMove, new Move(move, move.getPp()));
            return true;
        }
    }
}

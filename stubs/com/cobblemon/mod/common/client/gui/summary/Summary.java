// Stand-in for Cobblemon's summary screen: the party, the selected Pokemon's info or moves page,
// and a side screen. The party side screen is not rebuilt here: showing it shows none.
package com.cobblemon.mod.common.client.gui.summary;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.info.InfoWidget;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSlotWidget;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSwapScreen;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Summary extends Screen {
    public static final int INFO = 0;
    public static final int MOVES = 1;
    public static final int PARTY = 0;
    public static final int MOVE_SWAP = 1;
    private static final int BASE_WIDTH = 331;
    private static final int BASE_HEIGHT = 161;

    private final List<Pokemon> party;
    private Pokemon selectedPokemon;
    private int page = INFO;
    private final List<AbstractWidget> mainScreen = new ArrayList<>();
    private AbstractWidget sideScreen;

    /** Empty party slots are null; the first Pokemon is selected. */
    public Summary(List<Pokemon> party) {
        super(Component.literal("Summary"));
        this.party = party;
        this.selectedPokemon = party.get(0);
    }

    @Override
    protected void init() {
        displayMainScreen(page);
    }

    private int left() {
        return (width - BASE_WIDTH) / 2;
    }

    private int top() {
        return (height - BASE_HEIGHT) / 2;
    }

    /** Shows the selected Pokemon's info page or moves page. */
    public void displayMainScreen(int page) {
        this.page = page;
        mainScreen.clear();
        if (page == INFO) {
            mainScreen.add(new InfoWidget(left() + 180, top() + 20, selectedPokemon));
            return;
        }
        // Any page other than INFO builds the moves page in this stub, while Cobblemon's summary
        // also has a stats page.
        List<Move> moves = selectedPokemon.getMoveSet().getMoves();
        for (int slot = 0; slot < moves.size(); slot++) {
            mainScreen.add(new MoveSlotWidget(left() + 180, top() + 20 + slot * 25, moves.get(slot), selectedPokemon));
        }
    }

    /**
     * Shows the move-swap list for replacing the given move: every move the Pokemon can use
     * that it does not know. Any other side screen shows none.
     */
    public void displaySideScreen(int screen, Move move) {
        sideScreen = null;
        if (screen != MOVE_SWAP) return;
        MoveSwapScreen swapScreen = new MoveSwapScreen(left() + 20, top() + 20, selectedPokemon, move);
        List<MoveTemplate> known = new ArrayList<>();
        selectedPokemon.getMoveSet().getMoves().forEach(knownMove -> known.add(knownMove.getTemplate()));
        for (MoveTemplate template : selectedPokemon.getAllAccessibleMoves()) {
            if (!known.contains(template)) swapScreen.children().add(new MoveSwapScreen.MoveSlot(swapScreen, template));
        }
        sideScreen = swapScreen;
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        super.render(context, mouseX, mouseY, delta);
        for (AbstractWidget widget : mainScreen) widget.render(context, mouseX, mouseY, delta);
        if (sideScreen != null) sideScreen.render(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return sideScreen != null && sideScreen.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}

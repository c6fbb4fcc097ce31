/*
 * Drives the move swap side screen of Cobblemon's summary for the example Pokemon. It reads the
 * rendered list, clicks rows by pixel position, and checks the move set and the static state of
 * MoveSwapCategoryTracker. The list is expected to be split into learnable and future moves under
 * headers, with level labels on the future moves. Only learnable rows can be picked, and picking
 * one replaces the first move. Leaving the side screen is expected to clear the tracker.
 */
package party.extras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.client.gui.summary.Summary;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.Example;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import party.extras.cobblemon.client.MoveSwapCategoryTracker;

@ExtendWith(InHost.class)
class MoveSwapTest {
    // The swap list's rows start at 74 and are 21 px apart
    private static final int ROW_X = 110;

    private static int rowY(int row) {
        // The +5 puts the click inside the row rather than on its top edge; row 1 gives 74 + 21 +
        // 5 = 100 and row 4 gives 163.
        return 74 + row * 21 + 5;
    }

    /** The summary of the given Pokemon with the list for replacing its first move open. */
    private static Summary swapList(Pokemon pokemon) {
        Summary summary = new Summary(List.of(pokemon));
        Minecraft.getInstance().setScreen(summary);
        // The list is opened for the first move, so a pick replaces slot 0.
        summary.displaySideScreen(Summary.MOVE_SWAP, pokemon.getMoveSet().getMoves().get(0));
        return summary;
    }

    private static List<String> moveNames(Pokemon pokemon) {
        return pokemon.getMoveSet().getMoves().stream().map(move -> move.getTemplate().getName()).toList();
    }

    @Test
    void theSwapListIsSplitIntoLearnableAndFutureMoves() {
        // Level 10, learns Vine Whip and Leech Seed at 5, Razor Leaf at 15, Sleep Powder at 20
        Pokemon bulbasaur = Example.party().get(0);
        Summary summary = swapList(bulbasaur);
        GuiGraphics frame = InHost.render(0, 0);
        List<String> texts = frame.texts.stream().map(GuiGraphics.Text::text).toList();
        // Vine Whip is already known, so it is not offered even though it is learned at level 5.
        assertEquals(List.of("Learnable Moves", "Growl", "Leech Seed", "Future Moves", "Razor Leaf", "Lv. 15",
                "Sleep Powder", "Lv. 20", "Learnable Moves", "Future Moves"), texts.subList(texts.size() - 10, texts.size()));
        assertEquals(0x55FF55, InHost.text(frame, "Learnable Moves").color());
        assertEquals(0xAAAAAA, InHost.text(frame, "Future Moves").color());
        // Exactly two fills in the frame use 0x90000000, the same count as the two category
        // headers.
        assertEquals(2, frame.fills.stream().filter(fill -> fill.color() == 0x90000000).count());

        // Row 1 is Growl, under the header in row 0; picking it replaces Tackle in slot 0 and
        // leaves Vine Whip.
        assertTrue(summary.mouseClicked(ROW_X, rowY(1), 0));
        assertEquals(List.of("Growl", "Vine Whip"), moveNames(bulbasaur));

        summary.displaySideScreen(Summary.PARTY, null);
        // The tracker is static, so leaving the swap screen must clear it before another list is
        // built.
        assertFalse(MoveSwapCategoryTracker.isActive());

        // Charizard can learn nothing above its level: one category, no levels
        swapList(Example.party().get(1));
        // Only the learnable category remains when no move lies above the Pokemon's level.
        assertEquals(1, MoveSwapCategoryTracker.getCategories().size());
        assertTrue(InHost.render(0, 0).texts.stream().noneMatch(text -> text.text().startsWith("Lv.")));
    }

    @Test
    void separatorsAndFutureMovesCannotBePicked() {
        Pokemon bulbasaur = Example.party().get(0);
        Summary summary = swapList(bulbasaur);
        // Rows 0 and 3 are the two headers and row 4 is Razor Leaf, a future move; each click
        // reports unhandled.
        assertFalse(summary.mouseClicked(ROW_X, rowY(0), 0));
        assertFalse(summary.mouseClicked(ROW_X, rowY(3), 0));
        assertFalse(summary.mouseClicked(ROW_X, rowY(4), 0));
        // The move set is unchanged after the three ignored clicks.
        assertEquals(List.of("Tackle", "Vine Whip"), moveNames(bulbasaur));
    }
}

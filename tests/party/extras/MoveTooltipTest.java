/*
 * Checks the Summary screen's move tooltips in two ways. The first test opens the moves page for
 * the example party, renders a frame with the pointer over a slot, and reads the drawn texts and
 * fills through InHost. The second test calls MoveTooltipBuilder.buildTooltip directly and
 * flattens the returned Components to plain strings with the helper at the end. Both tests rely on
 * the InHost extension to provide a running client and screen.
 */
package party.extras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.categories.DamageCategories;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.client.gui.summary.Summary;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.Example;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import party.extras.cobblemon.client.tooltip.MoveTooltipBuilder;

@ExtendWith(InHost.class)
class MoveTooltipTest {
    private static final ElementalTypes TYPES = ElementalTypes.INSTANCE;

    @Test
    void hoveringAMoveSlotDrawsItsTooltipRightOfThePointer() {
        Summary summary = new Summary(Example.party());
        Minecraft.getInstance().setScreen(summary);
        summary.displayMainScreen(Summary.MOVES);

        // The second slot holds Vine Whip, 45 power, 100 accuracy, 25 PP
        GuiGraphics frame = InHost.render(280, 105);
        // "Vine Whip" is drawn more than once, so index 1 picks the second match, which is the
        // text whose position is checked as the tooltip title.
        GuiGraphics.Text title = frame.texts.stream().filter(text -> text.text().equals("Vine Whip")).toList().get(1);
        // With the pointer at (280, 105), the title is expected at (296, 97): 12 px right of and
        // 12 px above the pointer, each plus 4.
        assertEquals(List.of(280 + 12 + 4, 105 - 12 + 4), List.of(title.x(), title.y()));
        List<String> lines = InHost.lines(frame);
        assertTrue(lines.containsAll(List.of("Type: Grass | Physical", "Power: 45", "Accuracy: 100%", "PP: 25/25",
                "Same-type bonus (x1.5)")), lines.toString());
        // OR-ing with 0xFF000000 sets the alpha byte to full, so some fill must use the fully
        // opaque Grass hue.
        assertTrue(frame.fills.stream().anyMatch(fill -> fill.color() == (0xFF000000 | TYPES.getGRASS().getHue())));

        // With the pointer at (0, 0), no tooltip is expected, so no PP line may appear.
        assertFalse(InHost.lines(InHost.render(0, 0)).contains("PP: 25/25"));
    }

    @Test
    void statusMovesGetNoPowerNorBonusAndMovesThatCannotMissNoAccuracy() {
        Pokemon bulbasaur = Example.party().get(0);
        MoveTemplate leechSeed = Example.move("Leech Seed", TYPES.getGRASS(), DamageCategories.INSTANCE.getSTATUS(), 0, 90, 10);
        // The two ints are current and maximum PP, so the line reads "PP: 4/10". A power of 0
        // renders as a dash, and the status move earns no same-type bonus even though Bulbasaur is
        // the user.
        List<String> status = strings(MoveTooltipBuilder.buildTooltip(leechSeed, 4, 10, bulbasaur));
        assertTrue(status.containsAll(List.of("Power: —", "Accuracy: 90%", "PP: 4/10")), status.toString());
        assertFalse(status.contains("Same-type bonus (x1.5)"));

        // Here an accuracy of 0 is what renders as "Accuracy: —". Swift is Normal type, so no
        // same-type bonus line is expected for Bulbasaur.
        MoveTemplate swift = Example.move("Swift", TYPES.getNORMAL(), DamageCategories.INSTANCE.getSPECIAL(), 60, 0, 20);
        List<String> neverMisses = strings(MoveTooltipBuilder.buildTooltip(swift, 20, 20, bulbasaur));
        assertTrue(neverMisses.containsAll(List.of("Power: 60", "Accuracy: —")), neverMisses.toString());
        assertFalse(neverMisses.contains("Same-type bonus (x1.5)"));
        // Every tooltip line must stay within 32 characters.
        assertTrue(neverMisses.stream().allMatch(line -> line.length() <= 32), neverMisses.toString());
    }

    /**
     * Converts each Component to its plain string so the assertions can compare text only.
     */
    private static List<String> strings(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }
}

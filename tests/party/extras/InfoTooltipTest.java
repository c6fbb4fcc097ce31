/*
 * Moves the pointer over each row of the info widget and reads the tooltip lines drawn in that
 * frame. It also checks that a row without a tooltip, or a point just outside the widget, draws
 * nothing beyond the plain frame. A second test calls PokemonWeaknessHelper directly to check that
 * dual types multiply into x4 and x¼ groups and that an immunity wins over any multiplier.
 */
package party.extras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.client.gui.summary.Summary;

import example.Example;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import party.extras.cobblemon.client.gui.PokemonWeaknessHelper;
import party.extras.cobblemon.client.gui.PokemonWeaknessHelper.TypeMatchupResult;

@ExtendWith(InHost.class)
class InfoTooltipTest {
    private static final ElementalTypes TYPES = ElementalTypes.INSTANCE;

    @Test
    void eachInfoRowShowsItsTooltipUnderThePointer() {
        Minecraft.getInstance().setScreen(new Summary(Example.party()));
        // The info widget is at 254,74 and its rows are 15 px high
        assertTrue(InHost.lines(InHost.render(300, 109)).containsAll(List.of("Type Matchups",
                "x2: Fire, Ice, Flying, Psychic", "x½: Water, Electric, Fighting, Fairy", "x¼: Grass")));
        // With rows 15 px high from y 74, y 94 falls in row 1 (89 to 103), the species row. y 109
        // above is row 2 (types), y 139 is row 4 (nature) and y 154 is row 5 (ability).
        assertTrue(InHost.lines(InHost.render(300, 94)).containsAll(List.of("#0001 - Bulbasaur", "Generation I")));
        assertTrue(InHost.lines(InHost.render(300, 139)).containsAll(List.of("Modest Nature", "+Sp. Attack", "-Attack")));
        List<String> ability = InHost.lines(InHost.render(300, 154));
        assertTrue(ability.containsAll(List.of("Chlorophyll (H)", "Hidden Ability:", "  • Chlorophyll",
                "Regular Abilities:", "  • Overgrow")), ability.toString());
        // The hidden ability's bullet line takes the same green as the ability value on the page.
        assertEquals(0x55FF55, InHost.text(InHost.render(300, 154), "  • Chlorophyll").color());

        // The text count of a frame with no tooltip is the baseline for the two checks that
        // follow.
        int withoutTooltip = InHost.render(0, 0).texts.size();
        // y 124 is row 3 ((124 - 74) / 15 = 3), which is expected to add no tooltip.
        assertEquals(withoutTooltip, InHost.render(300, 124).texts.size());
        // x 253 is one pixel left of the widget's x of 254, so no row is hovered.
        assertEquals(withoutTooltip, InHost.render(253, 79).texts.size());
    }

    @Test
    void theChartMultipliesBothTypesAndKnowsImmunities() {
        TypeMatchupResult grassFlying = matchup(TYPES.getGRASS(), TYPES.getFLYING());
        // Ice is doubled by both Grass and Flying, 2 × 2 = 4.
        assertEquals(List.of("Ice"), grassFlying.x4Weaknesses);
        // Flying's immunity to Ground zeroes it even though Grass is weak to Ground.
        assertEquals(List.of("Ground"), grassFlying.immunities);
        // Both types resist Grass, ½ × ½ = ¼.
        assertEquals(List.of("Grass"), grassFlying.x4Resistances);
        // A null secondary type means a single-typed Pokemon.
        assertEquals(List.of("Normal", "Fighting"), matchup(TYPES.getGHOST(), null).immunities);
    }

    /**
     * Only the two types vary; the name, level and abilities are fixed values that the chart
     * ignores.
     */
    private static TypeMatchupResult matchup(ElementalType primary, ElementalType secondary) {
        return PokemonWeaknessHelper.getFullTypeMatchup(
                Example.pokemon("Test", 1, primary, secondary, "Overgrow", "Chlorophyll", false, Map.of(), List.of()));
    }
}

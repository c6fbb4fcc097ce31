/*
 * Checks the team analyzer in two ways. Through the Summary screen, T opens a TeamAnalyzerScreen,
 * and InHost frames are used to check its lines, hover tooltips, scrolling, clipping and closing.
 * The second test calls TeamAnalyzer.analyze directly and checks its TeamAnalysis fields. Expected
 * strings include Minecraft § formatting codes, so colour and style must match as well as the
 * words. The example party is Bulbasaur, Charizard and Squirtle, in that order.
 */
package party.extras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.client.gui.summary.Summary;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.Example;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.junit.jupiter.api.extension.ExtendWith;

import party.extras.cobblemon.client.gui.TeamAnalysis;
import party.extras.cobblemon.client.gui.TeamAnalyzer;
import party.extras.cobblemon.client.gui.TeamAnalyzerScreen;

@ExtendWith(InHost.class)
class TeamAnalyzerTest {

    @Test
    void pressingTInTheSummaryOpensTheAnalyzerOfItsParty() {
        Summary summary = new Summary(Example.party());
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(summary);
        // keyPressed must return true to report that T was handled, and the analyzer must become
        // the current screen.
        assertTrue(summary.keyPressed(GLFW.GLFW_KEY_T, 0, 0));
        TeamAnalyzerScreen analyzer = assertInstanceOf(TeamAnalyzerScreen.class, minecraft.screen);

        GuiGraphics frame = InHost.render(0, 0);
        List<String> lines = InHost.lines(frame);
        // The three members fill 3 of 6 slots. Electric is listed as a weakness because both
        // Charizard and Squirtle are weak to it.
        assertTrue(lines.containsAll(List.of("§7Pokemon: §f3/6", "§7Types: §fGrass, Poison, Fire, Flying, Water",
                "§eElectric §7(2 weak)")), lines.toString());
        assertTrue(lines.stream().anyMatch(line -> line.startsWith("§7Hits SE: §aFire§7, §aWater§7, §aGrass")), lines.toString());

        GuiGraphics.Text electric = InHost.text(frame, "§eElectric §7(2 weak)");
        // Pointing 2 px inside the row's top-left corner hovers it, and the tooltip lists each
        // weak member by name.
        List<String> hovered = InHost.lines(InHost.render(electric.x() + 2, electric.y() + 2));
        assertTrue(hovered.containsAll(List.of("§c§lWeak to Electric:", "§7• Charizard", "§7• Squirtle")), hovered.toString());

        int overviewY = InHost.text(frame, "§e§lTeam Overview").y();
        // Comparing the title's y before and after shows that one downward notch moves the content
        // up by exactly 10 px.
        analyzer.mouseScrolled(0, 0, 0, -1);
        assertEquals(overviewY - 10, InHost.text(InHost.render(0, 0), "§e§lTeam Overview").y());
        // scrolled 130 px, the Electric row lies under the title, outside the clipped content
        for (int notch = 0; notch < 12; notch++) analyzer.mouseScrolled(0, 0, 0, -1);
        // Thirteen notches in all shift the row up 130 px. Its text is still drawn, but it now
        // lies outside the clipped content, so hovering there produces no tooltip.
        hovered = InHost.lines(InHost.render(electric.x() + 2, electric.y() - 130 + 2));
        assertTrue(hovered.contains("§eElectric §7(2 weak)") && !hovered.contains("§c§lWeak to Electric:"), hovered.toString());

        // Escape returns to the same Summary instance that opened the analyzer, not to a new one.
        analyzer.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertEquals(summary, minecraft.screen);
        summary.keyPressed(GLFW.GLFW_KEY_T, 0, 0);
        // After reopening the analyzer with T, a click at (0, 0) must also return to the Summary.
        minecraft.screen.mouseClicked(0, 0, 0);
        assertEquals(summary, minecraft.screen);
    }

    @Test
    void sharedMeansTwoMembersAndAnImmunityIsNoResistance() {
        List<Pokemon> party = Example.party();
        // Chikorita is a single-type Grass member built for this test, so it adds a second Water
        // resister and a Ground resister.
        Pokemon chikorita = Example.pokemon("Chikorita", 152, ElementalTypes.INSTANCE.getGRASS(), null,
                "Overgrow", "Leaf Guard", false, Map.of(), List.of());
        // Charizard, Squirtle, Chikorita and an empty slot
        TeamAnalysis analysis = TeamAnalyzer.analyze(Arrays.asList(party.get(1), party.get(2), chikorita, null));

        // Arrays.asList is used because List.of rejects null elements. The null slot is skipped,
        // so only three members are counted.
        assertEquals(3, analysis.pokemonCount);
        // Electric: Charizard and Squirtle; Rock: Charizard alone
        assertEquals(Map.of("electric", 2), analysis.sharedWeaknesses);
        // Names are listed in the order the members were passed in.
        assertEquals(List.of("Charizard", "Squirtle"), analysis.weaknessPokemonNames.get("electric"));
        // Ground: Charizard immune, Chikorita resists, Squirtle neither
        assertTrue(analysis.teamImmunities.contains("ground"));
        // If Charizard's Ground immunity counted as a resistance, Ground would reach two resisters
        // with Chikorita and would be shared, so this assertion requires that it does not count.
        assertFalse(analysis.sharedResistances.containsKey("ground"));
        // Water is shared because both Squirtle and Chikorita resist it.
        assertTrue(analysis.sharedResistances.containsKey("water"));
    }
}

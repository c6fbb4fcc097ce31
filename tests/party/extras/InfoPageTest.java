/*
 * Opens Cobblemon's summary screen on an example party, renders one frame and checks the colours
 * of the info page's texts. Species and type names are expected in the type's hue, and other
 * values in fixed colours. A hidden ability also gets a small magenta "(H) " mark. A second frame
 * shows a single-typed Pokemon with a regular ability, and a direct drawScaledText call then
 * checks that text drawn outside any info frame keeps the caller's colour.
 */
package party.extras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.client.gui.summary.Summary;
import com.cobblemon.mod.common.client.render.RenderHelperKt;
import com.cobblemon.mod.common.pokemon.Pokemon;

import example.Example;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InHost.class)
class InfoPageTest {
    private static final ElementalTypes TYPES = ElementalTypes.INSTANCE;

    @Test
    void infoValuesAreColouredAndAHiddenAbilityIsMarked() {
        List<Pokemon> party = Example.party();
        Minecraft.getInstance().setScreen(new Summary(party));
        // The pointer at 0,0 is away from every info row, so the frame holds no tooltip text that
        // could be matched first.
        GuiGraphics frame = InHost.render(0, 0);
        assertEquals(0xFFAA00, InHost.text(frame, "Chlorophyll").color());
        assertEquals(0xFFFF00, InHost.text(frame, "Modest").color());
        assertEquals(0x55FF55, InHost.text(frame, "Ash").color());
        // The species name is expected in the same Grass hue as the Grass type text checked below.
        assertEquals(TYPES.getGRASS().getHue(), InHost.text(frame, "Bulbasaur").color());
        assertEquals(0x55FFFF, InHost.text(frame, "0001").color());
        assertEquals(TYPES.getGRASS().getHue(), InHost.text(frame, "Grass").color());
        assertEquals(TYPES.getPOISON().getHue(), InHost.text(frame, "Poison").color());
        GuiGraphics.Text mark = InHost.text(frame, "(H) ");
        // The widget starts at 254,74, so the mark is expected 45 px right and 81 px down inside
        // it, drawn at half scale.
        assertEquals(List.of(0xFF55FF, 254 + 45, 74 + 81, 0.5F), List.of(mark.color(), mark.x(), mark.y(), mark.scale()));

        // A regular ability and a single type; the widget's context is gone once its frame ends
        Minecraft.getInstance().setScreen(new Summary(List.of(party.get(2))));
        frame = InHost.render(0, 0);
        assertEquals(0xCC99FF, InHost.text(frame, "Torrent").color());
        assertEquals(TYPES.getWATER().getHue(), InHost.text(frame, "Water").color());
        // Matching by prefix rules out the mark with or without its trailing space.
        assertTrue(frame.texts.stream().noneMatch(text -> text.text().startsWith("(H)")));
        RenderHelperKt.drawScaledText(frame, null, Component.literal("Modest"), 0, 0, 1F, 1, 100, 0x123456,
                false, false, null, null);
        // This call draws last, so the last entry in the frame's texts is its output.
        assertEquals(0x123456, frame.texts.get(frame.texts.size() - 1).color());
    }
}

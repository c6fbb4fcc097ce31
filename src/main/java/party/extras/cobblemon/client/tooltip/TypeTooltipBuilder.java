/*
 * Builds the type matchup tooltip from PokemonWeaknessHelper.getFullTypeMatchup. It adds a bold
 * title, then one line per non-empty multiplier group in the fixed order x4, x2, x½, x¼, x0. Each
 * line pairs a colored multiplier label with the type names, joined by commas, in a second color.
 * If anything throws, a plain "Type Info" line is appended after whatever was already added. A
 * failure before the title therefore leaves only that line.
 */
package party.extras.cobblemon.client.tooltip;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import party.extras.cobblemon.client.gui.PokemonWeaknessHelper;

public class TypeTooltipBuilder {

    public static List<Component> buildTypeTooltip(Pokemon pokemon) {
        List<Component> tooltip = new ArrayList<>();

        try {
            PokemonWeaknessHelper.TypeMatchupResult matchup = PokemonWeaknessHelper.getFullTypeMatchup(pokemon);

            tooltip.add(Component.literal("Type Matchups")
                    .withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD));

            // Add matchups with formatting
            if (!matchup.x4Weaknesses.isEmpty()) {
                // For example, x4Weaknesses holding Fire and Ice would give "x4: Fire, Ice", with
                // the label in dark red and the names in red.
                MutableComponent line = Component.literal("x4: ").withStyle(ChatFormatting.DARK_RED);
                line.append(Component.literal(String.join(", ", matchup.x4Weaknesses))
                        .withStyle(ChatFormatting.RED));
                tooltip.add(line);
            }

            if (!matchup.x2Weaknesses.isEmpty()) {
                MutableComponent line = Component.literal("x2: ").withStyle(ChatFormatting.RED);
                line.append(Component.literal(String.join(", ", matchup.x2Weaknesses))
                        .withStyle(ChatFormatting.GOLD));
                tooltip.add(line);
            }

            if (!matchup.x2Resistances.isEmpty()) {
                MutableComponent line = Component.literal("x½: ").withStyle(ChatFormatting.GREEN);
                line.append(Component.literal(String.join(", ", matchup.x2Resistances))
                        .withStyle(ChatFormatting.DARK_GREEN));
                tooltip.add(line);
            }

            if (!matchup.x4Resistances.isEmpty()) {
                MutableComponent line = Component.literal("x¼: ").withStyle(ChatFormatting.DARK_GREEN);
                line.append(Component.literal(String.join(", ", matchup.x4Resistances))
                        .withStyle(ChatFormatting.DARK_AQUA));
                tooltip.add(line);
            }

            // An empty group adds no line, so a Pokémon with no immunities simply has no x0 row.
            // When every group is empty, only the title remains.
            if (!matchup.immunities.isEmpty()) {
                MutableComponent line = Component.literal("x0: ").withStyle(ChatFormatting.LIGHT_PURPLE);
                line.append(Component.literal(String.join(", ", matchup.immunities))
                        .withStyle(ChatFormatting.DARK_PURPLE));
                tooltip.add(line);
            }

        } catch (Exception e) {
            // Fallback without data
            tooltip.add(Component.literal("Type Info").withStyle(ChatFormatting.WHITE));
        }

        return tooltip;
    }
}

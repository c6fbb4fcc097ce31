/*
 * Builds the nature tooltip: a bold yellow "<name> Nature" header, then a red plus line for the
 * raised stat and a blue minus line for the lowered one. When the nature changes nothing, a single
 * gray note replaces the two stat lines.
 */
package party.extras.cobblemon.client.tooltip;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.pokemon.Nature;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class NatureTooltipBuilder {

    public static List<Component> buildNatureTooltip(Pokemon pokemon) {
        List<Component> lines = new ArrayList<>();

        Nature nature = pokemon.getNature();
        // Without a nature the list stays empty, so callers get no lines rather than a
        // placeholder.
        if (nature == null) return lines;

        // Nature name
        Component natureName = Component.translatable(nature.getDisplayName());

        // copy gives a mutable component so " Nature" can be appended, and the style set after the
        // append covers both parts.
        lines.add(natureName.copy().append(" Nature").withStyle(ChatFormatting.BOLD, ChatFormatting.YELLOW));

        // Stat changes
        Stat increasedStat = nature.getIncreasedStat();
        Stat decreasedStat = nature.getDecreasedStat();

        // Natures whose raised and lowered stat are the same, or that lack either one, count as
        // neutral.
        if (increasedStat != null && decreasedStat != null && !increasedStat.equals(decreasedStat)) {
            String increased = getStatDisplayName(increasedStat);
            String decreased = getStatDisplayName(decreasedStat);

            lines.add(Component.literal("+" + increased).withStyle(ChatFormatting.RED));
            lines.add(Component.literal("-" + decreased).withStyle(ChatFormatting.BLUE));
        } else {
            lines.add(Component.literal("No stat modifications").withStyle(ChatFormatting.GRAY));
        }

        return lines;
    }

    // Helper method to get the display name of a stat
    private static String getStatDisplayName(Stat stat) {
        // Falls back to fixed English names, matched by identity against the Stats constants, only
        // when the resolved name is empty. Any other stat with an empty name comes back as the
        // empty string.
        if (stat == null) return "Unknown";

        // Resolve the stat's display name
        String displayName = stat.getDisplayName().getString();

        // If the display name is empty or null, try common stat names
        if (displayName == null || displayName.isEmpty()) {
            // Fallback to standard stat names
            if (stat == Stats.ATTACK) return "Attack";
            if (stat == Stats.DEFENCE) return "Defense";
            if (stat == Stats.SPECIAL_ATTACK) return "Sp. Attack";
            if (stat == Stats.SPECIAL_DEFENCE) return "Sp. Defense";
            if (stat == Stats.SPEED) return "Speed";
            if (stat == Stats.HP) return "HP";
        }

        return displayName != null ? displayName : "Unknown";
    }
}

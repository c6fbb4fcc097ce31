/*
 * Turns a move template, its PP and, optionally, the Pokemon that holds it into styled lines, with
 * the title first. Lines are added in order inside one try block. A failure partway keeps the
 * lines already built and adds the fallback line, so the result is never empty.
 */
package party.extras.cobblemon.client.tooltip;

import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.categories.DamageCategories;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Builds the move tooltip: the move's name as the title, then its type and category, power,
 * accuracy, PP, description, and the same-type bonus line when it applies.
 */
public class MoveTooltipBuilder {

    /**
     * The renderer does not wrap, so the description is split into lines of at most this many
     * characters.
     */
    private static final int DESCRIPTION_LINE_LENGTH = 32;

    public static List<Component> buildTooltip(MoveTemplate template, int currentPp, int maxPp, Pokemon pokemon) {
        List<Component> tooltip = new ArrayList<>();

        // If anything throws, "Move Info" is appended after whatever lines were already added.
        try {
            // Copied, so styling the title does not change the template's own component.
            tooltip.add(template.getDisplayName().copy().withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD));

            // Type in its own hue, then the damage category
            ElementalType type = template.getElementalType();
            MutableComponent typeName = type.getDisplayName().copy();
            // withColor keeps the rest of the copied style and only sets the colour, taken from
            // the type's hue.
            typeName.setStyle(typeName.getStyle().withColor(type.getHue()));
            tooltip.add(Component.literal("Type: ").withStyle(ChatFormatting.GRAY)
                    .append(typeName)
                    .append(Component.literal(" | ").withStyle(ChatFormatting.DARK_GRAY))
                    .append(template.getDamageCategory().getDisplayName().copy().withStyle(ChatFormatting.WHITE)));

            // A power or accuracy of 0 or less shows as a dash: no power, or the move cannot miss
            String power = template.getPower() > 0 ? String.valueOf((int) template.getPower()) : "—";
            // The int cast drops the fraction: a power of 40.0 shows as "40" and an accuracy of
            // 90.0 as "90%".
            String accuracy = template.getAccuracy() > 0 ? (int) template.getAccuracy() + "%" : "—";
            tooltip.add(statLine("Power: ", power));
            tooltip.add(statLine("Accuracy: ", accuracy));
            // Shown exactly as passed in; nothing checks that the current PP is at most the
            // maximum.
            tooltip.add(statLine("PP: ", currentPp + "/" + maxPp));

            for (String line : splitDescription(template.getDescription().getString())) {
                tooltip.add(Component.literal(line).withStyle(ChatFormatting.GRAY));
            }

            // Same-type bonus: a damaging move of one of the Pokemon's own types
            boolean damaging = template.getDamageCategory() != DamageCategories.INSTANCE.getSTATUS();
            // A null Pokemon or a status move adds no bonus line. A missing secondary type makes
            // the second equals compare against null, which is false. For example, Vine Whip held
            // by Bulbasaur matches its grass type and gets the line.
            if (pokemon != null && damaging
                    && (type.equals(pokemon.getPrimaryType()) || type.equals(pokemon.getSecondaryType()))) {
                tooltip.add(Component.literal("Same-type bonus (x1.5)").withStyle(ChatFormatting.GREEN));
            }

        } catch (Exception e) {
            // Fallback for errors
            tooltip.add(Component.literal("Move Info").withStyle(ChatFormatting.WHITE));
        }

        return tooltip;
    }

    private static Component statLine(String label, String value) {
        return Component.literal(label).withStyle(ChatFormatting.GRAY)
                .append(Component.literal(value).withStyle(ChatFormatting.WHITE));
    }

    /**
     * Splits on spaces into lines of at most DESCRIPTION_LINE_LENGTH characters. A longer single
     * word stays whole on its own line. An empty description gives no lines.
     */
    private static List<String> splitDescription(String description) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        // A blank description trims to "", which splits into one empty word that is then skipped,
        // so no lines come out.
        for (String word : description.trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            // Breaks before a word that would push the line past the limit. For example, a
            // 28-character line plus a space and a 5-letter word is 34, more than 32, so the word
            // starts a new line.
            if (line.length() > 0 && line.length() + 1 + word.length() > DESCRIPTION_LINE_LENGTH) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        if (line.length() > 0) lines.add(line.toString());
        return lines;
    }
}

/*
 * Builds the tooltip lines for a Pokémon's abilities. It starts with a bold gold header naming the
 * current ability, tagged "(H)" when that ability is hidden, then a gray separator. After that
 * come bulleted Hidden and Regular sections listing the current form's abilities, with the current
 * one in green. Both the hidden check and the listing read the form's ability pool through a
 * getMapping method called by reflection. Each of them catches its own failures, so a pool problem
 * drops sections instead of the whole tooltip. Any other failure yields an empty list.
 */
package party.extras.cobblemon.client.tooltip;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class AbilityTooltipBuilder {

    public static List<Component> buildAbilityTooltip(Pokemon pokemon) {
        List<Component> lines = new ArrayList<>();

        try {
            Ability currentAbility = pokemon.getAbility();
            // With no ability there is no tooltip at all: an empty list is returned, not a
            // placeholder line.
            if (currentAbility == null) return lines;

            // Get the ability's display name properly
            // getDisplayName gives a translation key, so it is resolved to text here, and all
            // later matching uses this resolved string.
            String currentAbilityString = Component.translatable(currentAbility.getDisplayName()).getString();

            // Check if current ability is hidden
            boolean isCurrentHidden = isHiddenAbility(pokemon, currentAbility);

            // Current ability line
            if (isCurrentHidden) {
                // The "(H)" tag is a separate appended component so it can take its own light
                // purple color while the name stays gold.
                lines.add(Component.literal(currentAbilityString + " ")
                        .withStyle(ChatFormatting.BOLD, ChatFormatting.GOLD)
                        .append(Component.literal("(H)").withStyle(ChatFormatting.LIGHT_PURPLE)));
            } else {
                lines.add(Component.literal(currentAbilityString)
                        .withStyle(ChatFormatting.BOLD, ChatFormatting.GOLD));
            }

            lines.add(Component.literal("---").withStyle(ChatFormatting.DARK_GRAY));

            // Try to get all abilities from the form
            List<String> regularAbilities = new ArrayList<>();
            List<String> hiddenAbilities = new ArrayList<>();

            try {
                // Use form abilities
                Object abilityPool = pokemon.getForm().getAbilities();
                // getMapping is looked up by name on the pool's runtime class. If the lookup, the
                // invocation or the iteration fails, the inner catch leaves whatever the lists
                // hold, and the header and separator still show.
                Method getMappingMethod = abilityPool.getClass().getMethod("getMapping");
                Map<Priority, List<PotentialAbility>> mapping =
                        (Map<Priority, List<PotentialAbility>>) getMappingMethod.invoke(abilityPool);

                for (Map.Entry<Priority, List<PotentialAbility>> entry : mapping.entrySet()) {
                    for (PotentialAbility potential : entry.getValue()) {
                        // Abilities are compared as resolved display text, so two entries that
                        // resolve to the same text collapse into one bullet, kept in first-seen
                        // order.
                        String abilityName = Component.translatable(potential.getTemplate().getDisplayName())
                                .getString();

                        // Check if it's hidden
                        if (potential instanceof HiddenAbility) {
                            if (!hiddenAbilities.contains(abilityName)) {
                                hiddenAbilities.add(abilityName);
                            }
                        } else {
                            if (!regularAbilities.contains(abilityName)) {
                                regularAbilities.add(abilityName);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Abilities API failed
            }

            // Show hidden abilities section
            if (!hiddenAbilities.isEmpty()) {
                lines.add(Component.literal("Hidden Ability:").withStyle(ChatFormatting.LIGHT_PURPLE));
                for (String ability : hiddenAbilities) {
                    // The current ability is matched case-insensitively against the resolved
                    // header text, not by template name as in isHiddenAbility.
                    boolean isCurrent = ability.equalsIgnoreCase(currentAbilityString);
                    Component abilityLine = Component.literal("  • " + ability);
                    if (isCurrent) {
                        abilityLine = abilityLine.copy().withStyle(ChatFormatting.GREEN);
                    } else {
                        abilityLine = abilityLine.copy().withStyle(ChatFormatting.GRAY);
                    }
                    lines.add(abilityLine);
                }
            }

            // Show regular abilities section
            if (!regularAbilities.isEmpty()) {
                lines.add(Component.literal("Regular Abilities:").withStyle(ChatFormatting.WHITE));
                for (String ability : regularAbilities) {
                    boolean isCurrent = ability.equalsIgnoreCase(currentAbilityString);
                    Component abilityLine = Component.literal("  • " + ability);
                    if (isCurrent) {
                        abilityLine = abilityLine.copy().withStyle(ChatFormatting.GREEN);
                    } else {
                        abilityLine = abilityLine.copy().withStyle(ChatFormatting.GRAY);
                    }
                    lines.add(abilityLine);
                }
            }

        } catch (Exception e) {
            // Clear lines on error
            lines.clear();
        }

        // The list is empty here if anything outside the pool lookup threw, because the outer
        // catch discards even the header lines already built.
        return lines;
    }

    /**
     * Finds the first pool entry, in the map's iteration order, whose template name equals the
     * current ability's template name, and reports whether that entry is a HiddenAbility. No
     * match, or any exception during the reflective lookup, gives false, so the header then shows
     * no "(H)" tag.
     */
    private static boolean isHiddenAbility(Pokemon pokemon, Ability currentAbility) {
        try {
            Object abilityPool = pokemon.getForm().getAbilities();
            Method getMappingMethod = abilityPool.getClass().getMethod("getMapping");
            Map<Priority, List<PotentialAbility>> mapping =
                    (Map<Priority, List<PotentialAbility>>) getMappingMethod.invoke(abilityPool);

            for (Map.Entry<Priority, List<PotentialAbility>> entry : mapping.entrySet()) {
                for (PotentialAbility potential : entry.getValue()) {
                    if (potential.getTemplate().getName().equals(currentAbility.getTemplate().getName())) {
                        return potential instanceof HiddenAbility;
                    }
                }
            }
        } catch (Exception e) {
            // Can't determine
        }
        return false;
    }
}

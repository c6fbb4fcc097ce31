/*
 * Builds Pokédex-style tooltip lines: a header with the zero-padded national number and the
 * capitalized species name, then optional lines for a non-default form name, classification labels
 * and generation. Those three lines come from helpers that read the current form and its label
 * set. Each helper catches its own errors and returns null, which drops its line. If the species
 * or header step throws, a plain "Pokemon Info" line is appended after whatever was already added.
 */
package party.extras.cobblemon.client.tooltip;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class DexTooltipBuilder {

    public static List<Component> buildDexTooltip(Pokemon pokemon) {
        List<Component> tooltip = new ArrayList<>();

        try {
            Species species = pokemon.getSpecies();

            // Line 1: Dex number and species
            int dexNumber = species.getNationalPokedexNumber();
            // Pads to four digits, so 25 becomes "#0025". Numbers above 9999 are printed in full.
            String dexStr = String.format("#%04d", dexNumber);
            String speciesName = capitalize(species.getName());

            // Get current form name if applicable
            String formName = getFormDisplayName(pokemon);

            // Build the header line
            MutableComponent header = Component.literal(dexStr + " - ")
                    .withStyle(ChatFormatting.GOLD)
                    .append(Component.literal(speciesName)
                            .withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD));

            tooltip.add(header);

            // Line 2: Form/Variant (if not default)
            if (formName != null && !formName.isEmpty()) {
                tooltip.add(Component.literal(formName)
                        .withStyle(ChatFormatting.AQUA));
            }

            // Line 3: Classification
            String classification = getClassification(pokemon);
            if (classification != null && !classification.isEmpty()) {
                tooltip.add(Component.literal(classification)
                        .withStyle(ChatFormatting.LIGHT_PURPLE));
            }

            // Line 4: Generation
            String generation = getGeneration(pokemon);
            if (generation != null) {
                tooltip.add(Component.literal(generation)
                        .withStyle(ChatFormatting.GRAY));
            }

        } catch (Exception e) {
            // Fallback for errors
            tooltip.add(Component.literal("Pokemon Info")
                    .withStyle(ChatFormatting.WHITE));
        }

        return tooltip;
    }

    /**
     * Returns null for a null, empty or default-looking form name (normal, standard or default, in
     * any case) so no form line is shown. Otherwise it returns the prettified name.
     */
    private static String getFormDisplayName(Pokemon pokemon) {
        try {
            // Get the current form
            FormData form = pokemon.getForm();

            // Check if it's a non-default form
            String formName = form.getName();

            // Skip if it's the default/normal form
            if (formName == null || formName.isEmpty() ||
                    formName.equalsIgnoreCase("normal") ||
                    formName.equalsIgnoreCase("standard") ||
                    formName.equalsIgnoreCase("default")) {
                return null;
            }

            // Format the form name nicely
            return formatFormName(formName);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns a raw form id into capitalized words, so "rapid-strike" becomes "Rapid Strike".
     * Because it contains "strike", it then becomes "Rapid Strike Style". Repeated separators
     * leave empty pieces after split, which the isEmpty check skips so no double spaces appear.
     */
    private static String formatFormName(String formName) {
        if (formName == null) return null;

        // Replace underscores and hyphens with spaces
        String formatted = formName.replace("_", " ").replace("-", " ");

        // Capitalize each word
        String[] words = formatted.split(" ");
        StringBuilder result = new StringBuilder();

        for (String word : words) {
            if (!word.isEmpty()) {
                if (result.length() > 0) {
                    result.append(" ");
                }
                result.append(capitalize(word));
            }
        }

        // Add "Style" suffix for certain forms
        String lower = formName.toLowerCase();
        if (lower.contains("strike")) {
            return result + " Style";
        }

        return result.toString();
    }

    /**
     * Collects a display label for each recognised tag in the form's labels and joins them with "
     * • ". For example, legendary plus gmax gives "Legendary Pokémon • Gigantamax Form". It
     * returns null when nothing matches, which suppresses the line.
     */
    private static String getClassification(Pokemon pokemon) {
        try {
            Set<String> labels = pokemon.getForm().getLabels();

            List<String> classifications = new ArrayList<>();

            // Check for various classifications
            if (labels.contains("legendary")) {
                classifications.add("Legendary Pokémon");
            }
            if (labels.contains("mythical")) {
                classifications.add("Mythical Pokémon");
            }
            if (labels.contains("ultra_beast")) {
                classifications.add("Ultra Beast");
            }
            if (labels.contains("paradox")) {
                classifications.add("Paradox Pokémon");
            }
            if (labels.contains("powerhouse")) {
                classifications.add("Pseudo-Legendary");
            }
            if (labels.contains("fossil")) {
                classifications.add("Fossil Pokémon");
            }
            if (labels.contains("baby")) {
                classifications.add("Baby Pokémon");
            }

            // Check for regional forms
            if (labels.contains("alolan_form")) {
                // Regional forms use an else-if chain, so at most one is shown, checked in the
                // order Alolan, Galarian, Hisuian, Paldean.
                classifications.add("Alolan Form");
            } else if (labels.contains("galarian_form")) {
                classifications.add("Galarian Form");
            } else if (labels.contains("hisuian_form")) {
                classifications.add("Hisuian Form");
            } else if (labels.contains("paldean_form")) {
                classifications.add("Paldean Form");
            }

            // Check for battle forms
            if (labels.contains("mega")) {
                classifications.add("Mega Evolution");
            }
            if (labels.contains("primal")) {
                classifications.add("Primal Reversion");
            }
            if (labels.contains("gmax")) {
                classifications.add("Gigantamax Form");
            }

            // Return combined classifications
            if (classifications.isEmpty()) {
                return null;
            }

            return String.join(" • ", classifications);

        } catch (Exception e) {
            return null;
        }
    }

    private static String getGeneration(Pokemon pokemon) {
        try {
            Set<String> labels = pokemon.getForm().getLabels();

            // The first label starting with "gen", in the set's iteration order, that yields a
            // result wins. For example, "gen8a" gives "Generation VIII (Legends)", "gen7b" gives
            // "Generation VII (Let's Go)" and "gen4" gives "Generation IV".
            for (String label : labels) {
                if (label.startsWith("gen")) {
                    String genNum = label.substring(3);

                    // Handle special cases like gen7b, gen8a
                    if (genNum.endsWith("b") || genNum.endsWith("a")) {
                        String num = genNum.substring(0, genNum.length() - 1);
                        String suffix = genNum.endsWith("a") ? " (Legends)" : " (Let's Go)";
                        return "Generation " + toRoman(Integer.parseInt(num)) + suffix;
                    }

                    // A remainder that is not a plain number is skipped here, and the loop goes on
                    // to the next label.
                    try {
                        int gen = Integer.parseInt(genNum);
                        return "Generation " + toRoman(gen);
                    } catch (NumberFormatException e) {
                        // Skip invalid generation
                    }
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only 1 to 9 map to numerals, and the empty first entry just lines indices up with numbers.
     * Any other value, such as 10 or 0, comes back as decimal text.
     */
    private static String toRoman(int num) {
        String[] romans = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"};
        if (num >= 1 && num <= 9) {
            return romans[num];
        }
        return String.valueOf(num);
    }

    /**
     * Uppercases the first character and lowercases the rest, so "PIKACHU" and "pikachu" both give
     * "Pikachu". Null and empty strings pass through unchanged.
     */
    private static String capitalize(String str) {
        if (str == null || str.isEmpty()) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }
}

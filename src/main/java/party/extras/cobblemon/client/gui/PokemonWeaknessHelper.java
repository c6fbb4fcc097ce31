/*
 * Looks up type matchups in a table of strings: each attacking type's row lists the defending
 * types by outcome, and getEffectiveness finds a pairing by whole-word search in that row.
 * getMultiplier multiplies the results for a Pokemon's one or two types. getFullTypeMatchup runs
 * every attacking type through it and sorts the types into the result's buckets. Type names passed
 * in must match TYPES exactly, in lowercase; any other name falls through to x1.
 */
package party.extras.cobblemon.client.gui;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

/**
 * The standard 18-type effectiveness chart, and the matchups of a Pokemon's types against it.
 */
public class PokemonWeaknessHelper {

    /**
     * Every type by its lowercase name, in the chart's order.
     */
    public static final String[] TYPES = {"normal", "fire", "water", "electric", "grass", "ice", "fighting",
            "poison", "ground", "flying", "psychic", "bug", "rock", "ghost", "dragon", "dark", "steel", "fairy"};

    /**
     * For each attacking type, in chart order: the types it hits for x2, for x½ and for x0. Every
     * other pairing is x1.
     */
    private static final String[][] CHART = {
            {"", "rock steel", "ghost"},
            {"grass ice bug steel", "fire water rock dragon", ""},
            {"fire ground rock", "water grass dragon", ""},
            {"water flying", "electric grass dragon", "ground"},
            {"water ground rock", "fire grass poison flying bug dragon steel", ""},
            {"grass ground flying dragon", "fire water ice steel", ""},
            {"normal ice rock dark steel", "poison flying psychic bug fairy", "ghost"},
            {"grass fairy", "poison ground rock ghost", "steel"},
            {"fire electric poison rock steel", "grass bug", "flying"},
            {"grass fighting bug", "electric rock steel", ""},
            {"fighting poison", "psychic steel", "dark"},
            {"grass psychic dark", "fire fighting poison flying ghost steel fairy", ""},
            {"fire ice flying bug", "fighting ground steel", ""},
            {"psychic ghost", "dark", "normal"},
            {"dragon", "steel", "fairy"},
            {"psychic ghost", "fighting dark fairy", ""},
            {"ice rock fairy", "fire water electric steel", ""},
            {"fighting dragon dark", "fire poison steel", ""}};

    /**
     * The attacking types that hit a Pokemon for x4, x2, x½, x¼ and x0, each list in chart order
     * and named as shown to the player ("Fire").
     */
    public static class TypeMatchupResult {
        public final List<String> x4Weaknesses = new ArrayList<>();
        public final List<String> x2Weaknesses = new ArrayList<>();
        public final List<String> x2Resistances = new ArrayList<>();
        public final List<String> x4Resistances = new ArrayList<>();
        public final List<String> immunities = new ArrayList<>();
    }

    /**
     * The multiplier of one attacking type against one defending type, both lowercase names. An
     * unknown attacking type counts as x1.
     */
    public static double getEffectiveness(String attackingType, String defendingType) {
        for (int i = 0; i < TYPES.length; i++) {
            if (!TYPES[i].equals(attackingType)) continue;
            // Padding both sides with spaces makes a name match only as a whole word. Immunity is
            // tested first, so ground against flying returns 0.0 at once.
            if ((" " + CHART[i][2] + " ").contains(" " + defendingType + " ")) return 0.0;
            if ((" " + CHART[i][0] + " ").contains(" " + defendingType + " ")) return 2.0;
            if ((" " + CHART[i][1] + " ").contains(" " + defendingType + " ")) return 0.5;
        }
        // A defending type found in none of the three columns also reaches this line, so it counts
        // as x1.
        return 1.0;
    }

    /**
     * The multiplier of an attacking type against a Pokemon's primary and, if it has one, its
     * secondary type.
     */
    public static double getMultiplier(String attackingType, Pokemon pokemon) {
        // Charizard against rock gives 2 × 2 = 4; Bulbasaur against grass gives 0.5 × 0.5 = 0.25.
        // Every product is a power of two, so the exact == tests in getFullTypeMatchup hold.
        double multiplier = getEffectiveness(attackingType, pokemon.getPrimaryType().getName());
        ElementalType secondary = pokemon.getSecondaryType();
        if (secondary != null) {
            multiplier *= getEffectiveness(attackingType, secondary.getName());
        }
        return multiplier;
    }

    /**
     * A lowercase type name as shown to the player: "fire" gives "Fire".
     */
    public static String displayName(String type) {
        // An empty string throws StringIndexOutOfBoundsException here.
        return type.substring(0, 1).toUpperCase() + type.substring(1);
    }

    public static TypeMatchupResult getFullTypeMatchup(Pokemon pokemon) {
        TypeMatchupResult result = new TypeMatchupResult();
        for (String type : TYPES) {
            String name = displayName(type);
            double multiplier = getMultiplier(type, pokemon);
            // The only possible products are 0, 0.25, 0.5, 1, 2 and 4, so each type lands in
            // exactly one list, or in none at x1.
            if (multiplier == 4.0) result.x4Weaknesses.add(name);
            else if (multiplier == 2.0) result.x2Weaknesses.add(name);
            else if (multiplier == 0.5) result.x2Resistances.add(name);
            else if (multiplier == 0.25) result.x4Resistances.add(name);
            else if (multiplier == 0.0) result.immunities.add(name);
        }
        return result;
    }
}

/*
 * Reduces a party to a TeamAnalysis in three passes. The first collects the types present. The
 * second works out offensive coverage from the moves the party knows. The third checks each
 * attacking type and counts the members it hits hard, the members that resist it, and whether any
 * member is immune. The suggestions are built last from those results, so they must stay after the
 * passes that fill them.
 */
package party.extras.cobblemon.client.gui;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.categories.DamageCategories;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Works out a party's types, offensive coverage, shared weaknesses and resistances, from the same
 * type chart as PokemonWeaknessHelper.
 */
public class TeamAnalyzer {

    /**
     * A weakness or resistance counts as shared once this many members have it.
     */
    private static final int SHARED = 2;

    public static TeamAnalysis analyze(List<Pokemon> party) {
        TeamAnalysis analysis = new TeamAnalysis();
        // Empty party slots are null and are skipped.
        List<Pokemon> members = party.stream().filter(Objects::nonNull).toList();
        // Counts members after the nulls are removed, so empty slots lower the count that the
        // 6-slot suggestion checks.
        analysis.pokemonCount = members.size();

        for (Pokemon pokemon : members) {
            // addType skips a null secondary type and any repeat, so teamTypes keeps first-seen
            // order without duplicates.
            addType(analysis.teamTypes, pokemon.getPrimaryType());
            addType(analysis.teamTypes, pokemon.getSecondaryType());
        }

        // Coverage depends only on known damaging moves, not on the members' own types. Each type
        // goes into exactly one of the two lists.
        for (String defending : PokemonWeaknessHelper.TYPES) {
            if (hitsSuperEffectively(members, defending)) analysis.superEffectiveAgainst.add(defending);
            else analysis.missingCoverage.add(defending);
        }

        for (String attacking : PokemonWeaknessHelper.TYPES) {
            List<String> weak = new ArrayList<>();
            int resisting = 0;
            boolean immune = false;
            for (Pokemon pokemon : members) {
                double multiplier = PokemonWeaknessHelper.getMultiplier(attacking, pokemon);
                // The zero test comes before the below-one test, so an immune member is never also
                // counted as resisting. For example, Charizard against ground sets immune and adds
                // nothing to resisting.
                if (multiplier > 1.0) weak.add(pokemon.getSpecies().getTranslatedName().getString());
                else if (multiplier == 0.0) immune = true;
                else if (multiplier < 1.0) resisting++;
            }
            // The names list is stored only for shared weaknesses. For the example party, only
            // electric qualifies, with Charizard and Squirtle.
            if (weak.size() >= SHARED) {
                analysis.sharedWeaknesses.put(attacking, weak.size());
                analysis.weaknessPokemonNames.put(attacking, weak);
            }
            // One immune member is enough for the whole team to list the type.
            if (immune) analysis.teamImmunities.add(attacking);
            if (resisting >= SHARED) analysis.sharedResistances.put(attacking, resisting);
        }

        analysis.sharedWeaknesses.forEach((type, count) -> {
            // This threshold of 3 is separate from SHARED, so a two-member weakness is reported
            // but gets no suggestion.
            if (count >= 3) {
                analysis.suggestions.add(count + " members are weak to " + PokemonWeaknessHelper.displayName(type)
                        + ": add one that resists it");
            }
        });
        if (!analysis.missingCoverage.isEmpty()) {
            analysis.suggestions.add("No super-effective move against " + analysis.missingCoverage.size()
                    + " types: add coverage moves");
        }
        if (analysis.pokemonCount < 6) {
            analysis.suggestions.add("Only " + analysis.pokemonCount + "/6 Pokemon: fill the empty slots");
        }
        return analysis;
    }

    private static void addType(List<String> types, ElementalType type) {
        if (type != null && !types.contains(type.getName())) types.add(type.getName());
    }

    /**
     * Whether some damaging (non-status) move of the party hits the defending type for more
     * than x1.
     */
    private static boolean hitsSuperEffectively(List<Pokemon> members, String defending) {
        for (Pokemon pokemon : members) {
            for (Move move : pokemon.getMoveSet().getMoves()) {
                // Status moves never count toward coverage, whatever their type.
                if (move.getTemplate().getDamageCategory() == DamageCategories.INSTANCE.getSTATUS()) continue;
                String attacking = move.getTemplate().getElementalType().getName();
                // Returns on the first hit; only whether some move covers the type matters, not
                // how many do.
                if (PokemonWeaknessHelper.getEffectiveness(attacking, defending) > 1.0) return true;
            }
        }
        return false;
    }
}

/*
 * A plain data holder that TeamAnalyzer.analyze fills in one pass and returns. Its lists and maps
 * are final references, but their contents can still change, and nothing here checks them.
 */
package party.extras.cobblemon.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The result of TeamAnalyzer.analyze. Types are keyed by lowercase name; lists and maps keep the
 * order the analyzer found them in.
 */
public class TeamAnalysis {
    public int pokemonCount = 0;
    public final List<String> teamTypes = new ArrayList<>();
    public final List<String> superEffectiveAgainst = new ArrayList<>();
    public final List<String> missingCoverage = new ArrayList<>();
    /**
     * Filled together with weaknessPokemonNames under the same keys: one map holds the count, the
     * other the members' display names.
     */
    public final Map<String, Integer> sharedWeaknesses = new LinkedHashMap<>();
    public final Map<String, List<String>> weaknessPokemonNames = new LinkedHashMap<>();
    public final List<String> teamImmunities = new ArrayList<>();
    public final Map<String, Integer> sharedResistances = new LinkedHashMap<>();
    public final List<String> suggestions = new ArrayList<>();
}

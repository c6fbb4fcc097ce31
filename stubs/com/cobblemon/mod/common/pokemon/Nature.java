// Stand-in for Cobblemon's Nature: its display name (translation key) and the stats it raises
// and lowers.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;

public class Nature {
    private final String displayName;
    private final Stat increasedStat;
    private final Stat decreasedStat;

    public Nature(String displayName, Stat increasedStat, Stat decreasedStat) {
        this.displayName = displayName;
        this.increasedStat = increasedStat;
        this.decreasedStat = decreasedStat;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Stat getIncreasedStat() {
        return increasedStat;
    }

    public Stat getDecreasedStat() {
        return decreasedStat;
    }
}

// Stand-in for Cobblemon's AbilityPool: a form's potential abilities, grouped by priority.
package com.cobblemon.mod.common.api.abilities;

import com.cobblemon.mod.common.api.Priority;

import java.util.List;
import java.util.Map;

public class AbilityPool {
    private final Map<Priority, List<PotentialAbility>> mapping;

    public AbilityPool(Map<Priority, List<PotentialAbility>> mapping) {
        this.mapping = mapping;
    }

    public Map<Priority, List<PotentialAbility>> getMapping() {
        return mapping;
    }
}

// Stand-in for a regular ability in a Cobblemon form's ability pool.
package com.cobblemon.mod.common.pokemon.abilities;

import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;

public class CommonAbility implements PotentialAbility {
    private final AbilityTemplate template;

    public CommonAbility(AbilityTemplate template) {
        this.template = template;
    }

    @Override
    public AbilityTemplate getTemplate() {
        return template;
    }
}

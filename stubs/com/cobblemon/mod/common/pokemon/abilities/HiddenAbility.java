// Stand-in for Cobblemon's HiddenAbility: a hidden ability in a form's pool.
package com.cobblemon.mod.common.pokemon.abilities;

import com.cobblemon.mod.common.api.abilities.AbilityTemplate;

public class HiddenAbility extends CommonAbility {
    public HiddenAbility(AbilityTemplate template) {
        super(template);
    }
}

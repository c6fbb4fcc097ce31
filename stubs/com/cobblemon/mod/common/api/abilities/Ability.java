// Stand-in for Cobblemon's Ability: the ability a Pokemon has, made from its template.
package com.cobblemon.mod.common.api.abilities;

public class Ability {
    private final AbilityTemplate template;

    public Ability(AbilityTemplate template) {
        this.template = template;
    }

    public AbilityTemplate getTemplate() {
        return template;
    }

    public String getDisplayName() {
        return template.getDisplayName();
    }
}

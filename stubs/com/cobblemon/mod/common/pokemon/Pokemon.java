// Stand-in for Cobblemon's Pokemon: one party member, in its species' standard form.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Pokemon {
    private final Species species;
    private final int level;
    private final Nature nature;
    private final Ability ability;
    private final String originalTrainerName;
    private final UUID originalTrainer = UUID.randomUUID();
    private final MoveSet moveSet;

    public Pokemon(Species species, int level, Nature nature, Ability ability, String originalTrainerName,
                   List<Move> moves) {
        this.species = species;
        this.level = level;
        this.nature = nature;
        this.ability = ability;
        this.originalTrainerName = originalTrainerName;
        this.moveSet = new MoveSet(moves);
    }

    public Species getSpecies() {
        return species;
    }

    public FormData getForm() {
        return species.getStandardForm();
    }

    public ElementalType getPrimaryType() {
        return getForm().getPrimaryType();
    }

    public ElementalType getSecondaryType() {
        return getForm().getSecondaryType();
    }

    public int getLevel() {
        return level;
    }

    public Nature getNature() {
        return nature;
    }

    public Ability getAbility() {
        return ability;
    }

    public String getOriginalTrainerName() {
        return originalTrainerName;
    }

    public UUID getOriginalTrainer() {
        return originalTrainer;
    }

    public MoveSet getMoveSet() {
        return moveSet;
    }

    /** The moves its form learns up to its level. */
    public Set<MoveTemplate> getAllAccessibleMoves() {
        Set<MoveTemplate> moves = new LinkedHashSet<>();
        // Cobblemon's version also adds the Pokemon's benched moves, which this stub does not
        // hold.
        getForm().getMoves().getLevelUpMoves().headMap(level, true).values().forEach(moves::addAll);
        return moves;
    }
}

// Stand-in for Cobblemon's Learnset: the moves a form learns by level.
package com.cobblemon.mod.common.api.pokemon.moves;

import com.cobblemon.mod.common.api.moves.MoveTemplate;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Learnset {
    private final TreeMap<Integer, List<MoveTemplate>> levelUpMoves;

    public Learnset(Map<Integer, List<MoveTemplate>> levelUpMoves) {
        this.levelUpMoves = new TreeMap<>(levelUpMoves);
    }

    /** Level to the moves learnt at that level, lowest level first. */
    public TreeMap<Integer, List<MoveTemplate>> getLevelUpMoves() {
        return levelUpMoves;
    }
}

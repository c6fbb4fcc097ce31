// Stand-in for Cobblemon's MoveSet: the moves a Pokemon knows, in slot order.
package com.cobblemon.mod.common.api.moves;

import java.util.ArrayList;
import java.util.List;

public class MoveSet {
    private final List<Move> moves;

    public MoveSet(List<Move> moves) {
        this.moves = new ArrayList<>(moves);
    }

    public List<Move> getMoves() {
        return moves;
    }

    /** Puts the new move in the old one's slot. */
    public void replace(Move old, Move replacement) {
        moves.set(moves.indexOf(old), replacement);
    }
}

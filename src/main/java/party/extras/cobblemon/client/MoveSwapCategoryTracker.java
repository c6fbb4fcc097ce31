/*
 * Static state that is built when a move-swap list opens and read while it renders. setup rewrites
 * the screen's own children list in place. The index and slot lookups then let drawing code tell
 * separator rows from move rows, and future moves from learnable ones. Because everything is
 * static, only one list is tracked at a time. setup must run after Cobblemon has filled the list,
 * since whatever rows are already there become the learnable category. clear must run when any
 * other side screen opens, or stale separators and future moves would still match.
 */
package party.extras.cobblemon.client;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSwapScreen;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Splits the move-swap list into categories: the learnable moves that Cobblemon listed, then the
 * future moves, the form's level-up moves above the Pokemon's level, which are shown but cannot
 * be picked. Each category opens with a separator row, a MoveSlot with no move.
 */
public class MoveSwapCategoryTracker {

    private static final String LEARNABLE_LABEL = "Learnable Moves";
    private static final int LEARNABLE_COLOR = 0x55FF55;
    private static final String FUTURE_LABEL = "Future Moves";
    private static final int FUTURE_COLOR = 0xAAAAAA;

    /**
     * One category of the list. startIndex is the row of its first move, just below its
     * separator, which is where its header is drawn.
     */
    public static class CategoryInfo {
        public final String name;
        public final int color;
        public final int startIndex;

        public CategoryInfo(String name, int color, int startIndex) {
            this.name = name;
            this.color = color;
            this.startIndex = startIndex;
        }
    }

    /**
     * True only after a setup that ran to the end and before the next clear.
     */
    private static boolean active = false;
    private static final List<CategoryInfo> categories = new ArrayList<>();
    /**
     * Compared by identity, so only the exact separator objects made in addCategory match,
     * whatever MoveSlot's equals does.
     */
    private static final Set<Object> separatorSlots = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Maps a move name to the level it is learnt at, and also serves as the set of disabled moves.
     */
    private static final Map<String, Integer> futureMoveLevels = new HashMap<>();

    /**
     * Rebuilds the rows of a new move-swap list: a separator and the learnable moves already in
     * it, then a separator and the future moves in level order. A category with no moves is left
     * out, with its separator.
     */
    public static void setup(MoveSwapScreen swapScreen, Pokemon pokemon) {
        // Reset first, so categories, separators and levels from an earlier list cannot leak into
        // this one's row indices.
        clear();
        // This is the screen's live children list, so clearing it and adding to it changes the
        // rows the screen draws and iterates.
        List<MoveSwapScreen.MoveSlot> rows = swapScreen.children();
        // Copied before rows.clear() below; without the copy, the learnable moves would be emptied
        // together with the rows.
        List<MoveSwapScreen.MoveSlot> learnable = new ArrayList<>(rows);

        // Moves the Pokemon knows or can already learn are not future moves
        List<String> listed = new ArrayList<>();
        for (Move move : pokemon.getMoveSet().getMoves()) listed.add(move.getTemplate().getName());
        for (MoveTemplate move : pokemon.getAllAccessibleMoves()) listed.add(move.getName());

        List<MoveSwapScreen.MoveSlot> future = new ArrayList<>();
        for (Map.Entry<Integer, List<MoveTemplate>> entry : pokemon.getForm().getMoves().getLevelUpMoves().entrySet()) {
            // Worked case: Bulbasaur at level 10 skips its level 1 and 5 entries and keeps Razor
            // Leaf (15) and Sleep Powder (20), unless those are already listed.
            if (entry.getKey() <= pokemon.getLevel()) continue;
            for (MoveTemplate move : entry.getValue()) {
                if (listed.contains(move.getName())) continue;
                // Adding the name here drops a move that appears at two levels, keeping the first
                // level seen.
                listed.add(move.getName());
                futureMoveLevels.put(move.getName(), entry.getKey());
                future.add(new MoveSwapScreen.MoveSlot(swapScreen, move));
            }
        }

        rows.clear();
        addCategory(swapScreen, LEARNABLE_LABEL, LEARNABLE_COLOR, learnable);
        addCategory(swapScreen, FUTURE_LABEL, FUTURE_COLOR, future);
        // Set last, so an exception partway through leaves the tracker inactive.
        active = true;
    }

    private static void addCategory(MoveSwapScreen swapScreen, String name, int color, List<MoveSwapScreen.MoveSlot> moves) {
        if (moves.isEmpty()) return;
        List<MoveSwapScreen.MoveSlot> rows = swapScreen.children();
        MoveSwapScreen.MoveSlot separator = new MoveSwapScreen.MoveSlot(swapScreen, null);
        // The separator takes row rows.size() and its first move the row after it. For example,
        // with three learnable rows: separator at row 0 with startIndex 1, moves in rows 1–3, then
        // the future separator at row 4 with startIndex 5.
        CategoryInfo category = new CategoryInfo(name, color, rows.size() + 1);
        separatorSlots.add(separator);
        categories.add(category);
        rows.add(separator);
        rows.addAll(moves);
    }

    public static void clear() {
        active = false;
        categories.clear();
        separatorSlots.clear();
        futureMoveLevels.clear();
    }

    public static boolean isActive() {
        return active;
    }

    public static List<CategoryInfo> getCategories() {
        return categories;
    }

    /**
     * The category whose separator is the row at this index, or null.
     */
    private static CategoryInfo separatorAt(int index) {
        for (CategoryInfo category : categories) {
            // A separator sits one row above its category's startIndex.
            if (category.startIndex - 1 == index) return category;
        }
        return null;
    }

    public static boolean isSeparator(int index) {
        return separatorAt(index) != null;
    }

    public static String getSeparatorLabel(int index) {
        CategoryInfo category = separatorAt(index);
        return category != null ? category.name : "";
    }

    public static int getSeparatorColor(int index) {
        CategoryInfo category = separatorAt(index);
        return category != null ? category.color : 0xFFFFFF;
    }

    public static boolean isSeparatorSlot(Object slot) {
        return separatorSlots.contains(slot);
    }

    /**
     * Future moves are disabled: they are shown but cannot be picked.
     */
    public static boolean isDisabledMove(MoveTemplate move) {
        // Matched by name. setup skips any name the Pokemon knows or can already learn, so such a
        // move is never marked disabled.
        return futureMoveLevels.containsKey(move.getName());
    }

    /**
     * The level a future move is learnt at, or 0 for any other move.
     */
    public static int getFutureMoveLevel(String moveName) {
        return futureMoveLevels.getOrDefault(moveName, 0);
    }
}

// The example: does the host's part and no more. It constructs the mod, builds a party of three,
// opens the summary, renders four frames and prints what each drew. Run it through the launcher.
package example;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.abilities.AbilityPool;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.categories.DamageCategories;
import com.cobblemon.mod.common.api.moves.categories.DamageCategory;
import com.cobblemon.mod.common.api.pokemon.moves.Learnset;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.client.gui.summary.Summary;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Nature;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.abilities.CommonAbility;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.lwjgl.glfw.GLFW;

import party.extras.cobblemon.neoforge.CobblemonPartyExtrasNeoForge;

public class Example {
    /**
     * The chart and category singletons are fetched once and reused for every move. The analyzer
     * and the tooltip builder tell status moves apart by comparing against the same getter with
     * ==.
     */
    private static final ElementalTypes TYPES = ElementalTypes.INSTANCE;
    private static final DamageCategory PHYSICAL = DamageCategories.INSTANCE.getPHYSICAL();
    private static final DamageCategory SPECIAL = DamageCategories.INSTANCE.getSPECIAL();
    private static final DamageCategory STATUS = DamageCategories.INSTANCE.getSTATUS();

    public static void main(String[] args) {
        // Constructed first, as a loader would, so the mod's entry code has run before any
        // Cobblemon screen opens.
        new CobblemonPartyExtrasNeoForge();
        List<Pokemon> party = party();
        Summary summary = new Summary(party);
        // Set as the current screen, so frame() reaches it through Minecraft.getInstance().screen.
        Minecraft.getInstance().setScreen(summary);

        // The coordinates go straight to render as the pointer position; each title names the row
        // it is meant to cover.
        frame("Info page, pointer on the ability row", 300, 155);
        summary.displayMainScreen(Summary.MOVES);
        frame("Moves page, pointer on the second move", 280, 105);
        // SummaryMixin runs MoveSwapCategoryTracker.setup after this call returns. For Bulbasaur
        // at level 10, the learnset entries at 15 and 20 lie above its level, so they become
        // Future Moves rows.
        summary.displaySideScreen(Summary.MOVE_SWAP, party.get(0).getMoveSet().getMoves().get(0));
        frame("Move-swap list", 0, 0);
        // SummaryMixin catches T and opens a TeamAnalyzerScreen in place of the summary. For this
        // party the analyzer finds Electric as the one shared weakness and 9 types without
        // coverage, and it notes 3/6 members.
        summary.keyPressed(GLFW.GLFW_KEY_T, 0, 0);
        frame("Team Analyzer, opened with T", 0, 0);
    }

    /** Renders the open screen with the pointer at (mouseX, mouseY) and prints each text drawn. */
    public static GuiGraphics frame(String title, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        // A fresh GuiGraphics for each call, so the printed list holds only this frame's texts.
        Minecraft.getInstance().screen.render(graphics, mouseX, mouseY, 0);
        System.out.println("== " + title);
        for (GuiGraphics.Text text : graphics.texts) {
            // The text is padded to 44 columns and the colour printed as six hex digits (0x55FF55
            // prints #55FF55). A scale note appears only when the scale is not 1.
            System.out.printf("  %-44s #%06X at %d,%d%s%n", text.text(), text.color(), text.x(), text.y(),
                    text.scale() != 1 ? " scale " + text.scale() : "");
        }
        return graphics;
    }

    /** A Grass/Poison Pokemon with its hidden ability, a Fire/Flying and a Water one, all at level 10. */
    public static List<Pokemon> party() {
        // The arguments are name, type, category, power, accuracy and PP. Status moves get power
        // 0, which the tooltip shows as a dash.
        MoveTemplate tackle = move("Tackle", TYPES.getNORMAL(), PHYSICAL, 40, 100, 35);
        MoveTemplate growl = move("Growl", TYPES.getNORMAL(), STATUS, 0, 100, 40);
        MoveTemplate vineWhip = move("Vine Whip", TYPES.getGRASS(), PHYSICAL, 45, 100, 25);
        MoveTemplate leechSeed = move("Leech Seed", TYPES.getGRASS(), STATUS, 0, 90, 10);
        MoveTemplate ember = move("Ember", TYPES.getFIRE(), SPECIAL, 40, 100, 25);
        MoveTemplate waterGun = move("Water Gun", TYPES.getWATER(), SPECIAL, 40, 100, 25);
        // The true flag gives Bulbasaur its hidden ability. The map keys are learn levels, and the
        // last list holds the moves it knows.
        Pokemon bulbasaur = pokemon("Bulbasaur", 1, TYPES.getGRASS(), TYPES.getPOISON(), "Overgrow", "Chlorophyll", true,
                Map.of(1, List.of(tackle, growl), 5, List.of(vineWhip, leechSeed),
                        15, List.of(move("Razor Leaf", TYPES.getGRASS(), PHYSICAL, 55, 95, 25)),
                        20, List.of(move("Sleep Powder", TYPES.getGRASS(), STATUS, 0, 75, 15))),
                List.of(tackle, vineWhip));
        MoveTemplate wingAttack = move("Wing Attack", TYPES.getFLYING(), PHYSICAL, 60, 100, 35);
        // Every Charizard learnset level is at most 10, so its move-swap list gets no Future Moves
        // category.
        Pokemon charizard = pokemon("Charizard", 6, TYPES.getFIRE(), TYPES.getFLYING(), "Blaze", "Solar Power", false,
                Map.of(1, List.of(move("Scratch", TYPES.getNORMAL(), PHYSICAL, 40, 100, 35), ember), 4, List.of(wingAttack)),
                List.of(ember, wingAttack));
        // The null secondary type makes Squirtle single-typed, which exercises the null branches
        // in getMultiplier and addType.
        Pokemon squirtle = pokemon("Squirtle", 7, TYPES.getWATER(), null, "Torrent", "Rain Dish", false,
                Map.of(1, List.of(tackle), 3, List.of(waterGun)), List.of(tackle, waterGun));
        return List.of(bulbasaur, charizard, squirtle);
    }

    public static MoveTemplate move(String name, ElementalType type, DamageCategory category, int power, int accuracy, int pp) {
        // The description reads "dealing damage" when power is above 0 and "with an effect"
        // otherwise.
        return new MoveTemplate(name, type, category, power, accuracy, pp,
                "A " + type.getName() + " move used in battle, " + (power > 0 ? "dealing damage" : "with an effect") + ".");
    }

    /** A level 10 Pokemon of a gen1 species, with a Modest nature and its regular or its hidden ability. */
    public static Pokemon pokemon(String name, int dex, ElementalType primary, ElementalType secondary, String ability,
                                   String hiddenAbility, boolean hasHidden, Map<Integer, List<MoveTemplate>> learnset,
                                   List<MoveTemplate> moves) {
        // The lowercased name becomes the template's name, and the string as given becomes its
        // display name.
        AbilityTemplate regular = new AbilityTemplate(ability.toLowerCase(), ability);
        AbilityTemplate hidden = new AbilityTemplate(hiddenAbility.toLowerCase(), hiddenAbility);
        AbilityPool pool = new AbilityPool(Map.of(Priority.LOWEST, List.of(new CommonAbility(regular)),
                Priority.LOW, List.of(new HiddenAbility(hidden))));
        FormData form = new FormData("Normal", primary, secondary, pool, new Learnset(learnset), Set.of("gen1"));
        // Each known move starts at its template's full PP.
        return new Pokemon(new Species(name, dex, form), 10, new Nature("Modest", Stats.SPECIAL_ATTACK, Stats.ATTACK),
                new Ability(hasHidden ? hidden : regular), "Ash",
                moves.stream().map(move -> new Move(move, move.getPp())).toList());
    }
}

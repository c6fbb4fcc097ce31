/*
 * Static scratch state that two mixins share while the summary's info widget draws once: the
 * setters store the values being drawn, the text-drawing hook compares drawn strings against them,
 * and clear sets everything back to null. Every field is static and unsynchronised, so it holds
 * the values of one widget at a time. They mean something only between the set calls and the clear
 * call.
 */
package party.extras.cobblemon.client;

/**
 * Holds what the summary's info widget is drawing, for the length of one renderWidget call.
 * InfoWidgetMixin sets it at the start of the call and clears it at the end; DrawScaledTextMixin
 * reads it to recognise the texts it colours.
 */
public class AbilityRenderContext {
    public static String currentAbilityName = null;
    /**
     * Boxed, so null can stand for "not set this call", which is separate from false.
     */
    public static Boolean currentAbilityIsHidden = null;
    public static String currentNatureName = null;
    public static String currentOTName = null;
    public static String currentSpeciesName = null;
    public static Integer currentPrimaryTypeColor = null;
    public static String currentDexNumber = null;

    public static void setAbility(String abilityName, Boolean isHidden) {
        currentAbilityName = abilityName;
        currentAbilityIsHidden = isHidden;
    }

    public static void setNature(String natureName) {
        currentNatureName = natureName;
    }

    public static void setOT(String otName) {
        currentOTName = otName;
    }

    /**
     * The type colour is stored with the species name, so the two are always set or replaced
     * together.
     */
    public static void setSpecies(String speciesName, Integer primaryTypeColor) {
        currentSpeciesName = speciesName;
        currentPrimaryTypeColor = primaryTypeColor;
    }

    public static void setDexNumber(String dexNumber) {
        currentDexNumber = dexNumber;
    }

    /**
     * Sets every value back to null, so text drawn after the widget is not matched against it.
     */
    public static void clear() {
        currentAbilityName = null;
        currentAbilityIsHidden = null;
        currentNatureName = null;
        currentOTName = null;
        currentSpeciesName = null;
        currentPrimaryTypeColor = null;
        currentDexNumber = null;
    }
}

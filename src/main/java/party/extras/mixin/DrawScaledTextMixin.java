package party.extras.mixin;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.ElementalTypes;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import party.extras.cobblemon.client.AbilityRenderContext;

/**
 * Intercepts drawScaledText to identify and detect when Cobblemon
 * is drawing the ability text, nature text, OT text, DEX number, species name, and type badges
 * in the summary screen
 */
@Mixin(targets = "com.cobblemon.mod.common.client.render.RenderHelperKt", remap = false)
public class DrawScaledTextMixin {

    // Gold color for hidden ability text
    @Unique
    private static final int HIDDEN_ABILITY_COLOR = 0xFFAA00;
    
    // Purple color indicator for regular ability text
    @Unique
    private static final int REGULAR_ABILITY_COLOR = 0xCC99FF;
    
    // Yellow color for nature text in summary screen
    @Unique
    private static final int NATURE_COLOR = 0xFFFF00;
    
    // Green color for Original Trainer name
    @Unique
    private static final int OT_COLOR = 0x55FF55;
    
    // Cyan/turquoise color for DEX number
    @Unique
    private static final int DEX_NUMBER_COLOR = 0x55FFFF;

    /**
     * Runs at the head of every drawScaledText call, so any style set here is already on the
     * component when Cobblemon draws it.
     */
    @Inject(
        method = "drawScaledText(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/resources/ResourceLocation;Lnet/minecraft/network/chat/MutableComponent;Ljava/lang/Number;Ljava/lang/Number;FLjava/lang/Number;IIZZLjava/lang/Integer;Ljava/lang/Integer;)V",
        at = @At("HEAD")
    )
    private static void onDrawScaledText(GuiGraphics context, ResourceLocation font, MutableComponent text,
                                         Number x, Number y, float scale, Number opacity,
                                         int maxCharacterWidth, int colour, boolean centered, boolean shadow,
                                         Integer pMouseX, Integer pMouseY, CallbackInfo ci) {
        // Any exception below is swallowed, so the text keeps the style Cobblemon gave it.
        try {
            if (text == null) return;

            // Matching uses the trimmed text. Ability, nature, OT, species and dex checks compare
            // the original case; type checks use the lowercase copy.
            String textContent = text.getString().trim();
            String textLower = textContent.toLowerCase();

            // Skip if empty or too long (likely not an ability/type/nature/OT/species/DEX)
            if (textContent.isEmpty() || textContent.length() > 50) return;

            // Check if this matches the ability we're rendering (use original case)
            String currentAbility = AbilityRenderContext.currentAbilityName;
            // A null flag is treated as not hidden, so the ability gets the regular color.
            Boolean isHidden = AbilityRenderContext.currentAbilityIsHidden;

            // The checks run in a fixed order and the first match returns. If the ability and
            // nature strings were equal, the ability color would win.
            if (currentAbility != null && textContent.equals(currentAbility)) {
                if (isHidden != null && isHidden) {
                    // Apply gold color for hidden abilities
                    text.setStyle(text.getStyle().withColor(HIDDEN_ABILITY_COLOR));
                } else {
                    // Apply purple color for regular abilities
                    text.setStyle(text.getStyle().withColor(REGULAR_ABILITY_COLOR));
                }
                return;
            }

            // Check if this matches the nature we're rendering (use original case)
            String currentNature = AbilityRenderContext.currentNatureName;
            if (currentNature != null && textContent.equals(currentNature)) {
                // Apply yellow color for nature text
                text.setStyle(text.getStyle().withColor(NATURE_COLOR));
                return;
            }

            // Check if this matches the Original Trainer name (use original case)
            String currentOT = AbilityRenderContext.currentOTName;
            if (currentOT != null && textContent.equals(currentOT)) {
                // Apply green color for OT name
                text.setStyle(text.getStyle().withColor(OT_COLOR));
                return;
            }

            // Check if this matches the species name (use original case)
            String currentSpecies = AbilityRenderContext.currentSpeciesName;
            Integer primaryTypeColor = AbilityRenderContext.currentPrimaryTypeColor;
            // The species is only colored when the name and the primary type color are both set. A
            // null color leaves the name unchanged.
            if (currentSpecies != null && primaryTypeColor != null && textContent.equals(currentSpecies)) {
                // Apply PRIMARY type color for species name
                text.setStyle(text.getStyle().withColor(primaryTypeColor));
                return;
            }

            // Check if this matches the DEX number (use original case)
            String currentDexNumber = AbilityRenderContext.currentDexNumber;
            if (currentDexNumber != null && textContent.equals(currentDexNumber)) {
                // Apply cyan/turquoise color for DEX number
                text.setStyle(text.getStyle().withColor(DEX_NUMBER_COLOR));
                return;
            }

            // Check if rendering a type name
            // First check for single types
            ElementalType matchedType = getTypeForText(textLower);
            // A plain type name such as "fire" is handled here, before the slash check.
            if (matchedType != null) {
                // The hue is used directly as the RGB style color.
                text.setStyle(text.getStyle().withColor(matchedType.getHue()));
                return;
            }

            // Check for dual types (TYPE_1/TYPE_2)
            if (textLower.contains("/")) {
                // Example: "Fire/Flying" gives ["fire", "flying"] and ["Fire", "Flying"]. Trailing
                // empty parts are dropped, so "fire/" yields a single part.
                String[] typesLower = textLower.split("/");
                String[] typesOriginal = textContent.split("/");
                // Only exactly two parts are handled. Three types or a trailing slash fall through
                // with no color.
                if (typesLower.length == 2) {
                    ElementalType firstType = getTypeForText(typesLower[0].trim());
                    ElementalType secondType = getTypeForText(typesLower[1].trim());

                    // If only the second type is recognised, the text is left uncolored.
                    if (firstType != null && secondType != null) {
                        // A dual-type text may consist of several sibling components,
                        // so the parent and its children are recolored separately
                        rebuildDualTypeComponent(text, typesOriginal[0], typesOriginal[1], firstType, secondType);
                    } else if (firstType != null) {
                        // Fallback: just color the whole slash text with first type
                        text.setStyle(text.getStyle().withColor(firstType.getHue()));
                    }
                }
            }
        } catch (Exception e) {
            // Silently catch exception to prevent mod from crashing
        }
    }

    /**
     * Recolors a dual-type component.
     *
     * If the component has at least two siblings, the parent gets the first type's color
     * and each sibling naming a type gets that type's color.
     *
     * Otherwise the first type's color is applied to the whole component.
     */
    @Unique
    private static void rebuildDualTypeComponent(MutableComponent text, String type1, String type2,
                                                  ElementalType eleType1, ElementalType eleType2) {
        // A failure here leaves whatever styles were already applied.
        try {
            Style baseStyle = text.getStyle();
            // Sibling styles are changed in place on the components in this list.
            List<Component> existingSiblings = text.getSiblings();

            // Strategy: If there are existing siblings that are already colored, just recolor them
            // This way we preserve the structure but change the colors
            if (existingSiblings.size() >= 2) {
                // Parent gets first color (will be rendered first)
                text.setStyle(baseStyle.withColor(eleType1.getHue()));

                // Recolor each sibling component based on what text it contains
                for (int i = 0; i < existingSiblings.size(); i++) {
                    Component sibling = existingSiblings.get(i);
                    // Siblings that are not MutableComponent are skipped and keep their style.
                    if (sibling instanceof MutableComponent mutableSibling) {
                        // Siblings are lowercased and trimmed, so " Fire " still maps to FIRE.
                        String siblingText = mutableSibling.getString().toLowerCase().trim();

                        // Determine what type this sibling represents and recolor it
                        ElementalType siblingType = getTypeForText(siblingText);
                        if (siblingType != null) {
                            mutableSibling.setStyle(mutableSibling.getStyle().withColor(siblingType.getHue()));
                        }
                        // Slash characters won't match, so they keep their style
                    }
                }
            } else {
                // Fallback: if no proper siblings, just apply first color to parent
                text.setStyle(baseStyle.withColor(eleType1.getHue()));
            }

        } catch (Exception e) {
            // Silently catch to prevent mod crashes - let Cobblemon render what it made
        }
    }

    /**
     * Helper method to get ElementalType from text string
     * Returns null if not a recognized type name
     */
    @Unique
    private static ElementalType getTypeForText(String textContent) {
        // Only these exact lowercase English names match. Any other text, including translated
        // names, returns null.
        return switch (textContent) {
            case "water" -> ElementalTypes.INSTANCE.getWATER();
            case "fire" -> ElementalTypes.INSTANCE.getFIRE();
            case "grass" -> ElementalTypes.INSTANCE.getGRASS();
            case "electric" -> ElementalTypes.INSTANCE.getELECTRIC();
            case "ice" -> ElementalTypes.INSTANCE.getICE();
            case "fighting" -> ElementalTypes.INSTANCE.getFIGHTING();
            case "poison" -> ElementalTypes.INSTANCE.getPOISON();
            case "ground" -> ElementalTypes.INSTANCE.getGROUND();
            case "flying" -> ElementalTypes.INSTANCE.getFLYING();
            case "psychic" -> ElementalTypes.INSTANCE.getPSYCHIC();
            case "bug" -> ElementalTypes.INSTANCE.getBUG();
            case "rock" -> ElementalTypes.INSTANCE.getROCK();
            case "ghost" -> ElementalTypes.INSTANCE.getGHOST();
            case "dragon" -> ElementalTypes.INSTANCE.getDRAGON();
            case "dark" -> ElementalTypes.INSTANCE.getDARK();
            case "steel" -> ElementalTypes.INSTANCE.getSTEEL();
            case "fairy" -> ElementalTypes.INSTANCE.getFAIRY();
            case "normal" -> ElementalTypes.INSTANCE.getNORMAL();
            default -> null;
        };
    }
}

package party.extras.mixin;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.client.gui.summary.widgets.SoundlessWidget;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.info.InfoWidget;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import party.extras.cobblemon.client.AbilityRenderContext;
import party.extras.cobblemon.client.tooltip.AbilityTooltipBuilder;
import party.extras.cobblemon.client.tooltip.DexTooltipBuilder;
import party.extras.cobblemon.client.tooltip.NatureTooltipBuilder;
import party.extras.cobblemon.client.tooltip.TooltipRenderer;
import party.extras.cobblemon.client.tooltip.TypeTooltipBuilder;

/**
 * Adds an "(H)" indicator to hidden abilities in the summary screen
 * Targets the InfoWidget class which renders Pokemon information
 */
@Mixin(value = InfoWidget.class, remap = false)
public abstract class InfoWidgetMixin extends SoundlessWidget {

    /**
     * The Pokemon held by the targeted InfoWidget. It is read every frame, and any piece may be
     * null.
     */
    @Shadow @Final private Pokemon pokemon;

    /**
     * Exists only so this class compiles against the SoundlessWidget constructor.
     */
    protected InfoWidgetMixin(int pX, int pY, int pWidth, int pHeight, Component message) {
        super(pX, pY, pWidth, pHeight, message);
    }

    /**
     * Track the current hidden status during rendering
     * Set to null initially, will be populated when we first check
     */
    @Unique
    private Boolean cachedIsHidden = null;

    /**
     * Cache the ability name for the DrawScaledTextMixin
     */
    @Unique
    private String cachedAbilityName = null;

    /**
     * Cache the nature name for the DrawScaledTextMixin
     */
    @Unique
    private String cachedNatureName = null;

    /**
     * Cache the Original Trainer name for the DrawScaledTextMixin
     */
    @Unique
    private String cachedOTName = null;

    /**
     * Cache the species name for the DrawScaledTextMixin
     */
    @Unique
    private String cachedSpeciesName = null;

    /**
     * Cache the primary type color for species name
     */
    @Unique
    private Integer cachedPrimaryTypeColor = null;

    /**
     * Cache the DEX number for the DrawScaledTextMixin
     */
    @Unique
    private String cachedDexNumber = null;

    /**
     * At the start of rendering, check if this is a hidden ability,
     * cache all relevant data, and set the context
     */
    @Inject(method = "renderWidget(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("HEAD"), remap = true)
    private void onRenderStart(GuiGraphics context, int pMouseX, int pMouseY, float pPartialTicks, CallbackInfo ci) {
        // The cache fields are per widget instance, so each value is worked out once and then
        // reused every frame.
        try {
            // Check if this is a hidden ability (do this once and cache the result)
            if (cachedIsHidden == null || cachedAbilityName == null) {
                // This reruns while either value is null. A Pokemon with no ability keeps
                // cachedAbilityName null, so the check repeats each frame.
                cachedIsHidden = checkIfHiddenAbility();

                if (pokemon != null && pokemon.getAbility() != null) {
                    // The name is resolved to the translated string, because DrawScaledTextMixin
                    // needs an exact equal match with the drawn text.
                    cachedAbilityName = Component.translatable(pokemon.getAbility().getDisplayName()).getString();
                }
            }

            // Cache nature name
            if (cachedNatureName == null && pokemon != null && pokemon.getNature() != null) {
                // Translated for the same exact-match reason as the ability name.
                cachedNatureName = Component.translatable(pokemon.getNature().getDisplayName()).getString();
            }

            // Cache Original Trainer name
            if (cachedOTName == null && pokemon != null) {
                // Try to get as string first
                String otName = pokemon.getOriginalTrainerName();
                // An empty name counts as missing and falls through to the trainer id.
                if (otName != null && !otName.isEmpty()) {
                    cachedOTName = otName;
                } else if (pokemon.getOriginalTrainer() != null) {
                    // Fall back to a truncated version of the trainer id if no name
                    cachedOTName = pokemon.getOriginalTrainer().toString().substring(0, 15) + "...";
                }
            }

            // Cache species name and PRIMARY type color
            if ((cachedSpeciesName == null || cachedPrimaryTypeColor == null) && pokemon != null && pokemon.getSpecies() != null) {
                // The species name and primary color are refreshed together until both are
                // non-null.
                cachedSpeciesName = pokemon.getSpecies().getTranslatedName().getString();
                cachedPrimaryTypeColor = pokemon.getPrimaryType().getHue();
            }

            // Cache DEX number (National Pokedex number)
            if (cachedDexNumber == null && pokemon != null && pokemon.getSpecies() != null) {
                // Zero-padded to four digits, so 25 becomes "0025". It must equal the drawn dex
                // text to be colored.
                cachedDexNumber = String.format("%04d", pokemon.getSpecies().getNationalPokedexNumber());
            }

            // Set the ability context for the DrawScaledTextMixin
            AbilityRenderContext.setAbility(cachedAbilityName, cachedIsHidden);

            // Set the nature context for the DrawScaledTextMixin
            AbilityRenderContext.setNature(cachedNatureName);

            // Set the OT context for the DrawScaledTextMixin
            AbilityRenderContext.setOT(cachedOTName);

            // Set the species context for the DrawScaledTextMixin
            AbilityRenderContext.setSpecies(cachedSpeciesName, cachedPrimaryTypeColor);

            // Set the DEX number context for the DrawScaledTextMixin
            AbilityRenderContext.setDexNumber(cachedDexNumber);
        } catch (Exception e) {
            // Silently catch exception to prevent mod from crashing
        }
    }


    /**
     * Draw the "(H)" indicator for hidden abilities after the widget has rendered,
     * then clear the render context
     */
    @Inject(method = "renderWidget(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("RETURN"), remap = true)
    private void onRenderEnd(GuiGraphics context, int pMouseX, int pMouseY, float pPartialTicks, CallbackInfo ci) {
        // The context is cleared at the end of this method, so text drawn after the widget is not
        // matched against stale names.
        try {
            // If this wasn't called in onRenderStart for some reason, do it now
            if (cachedIsHidden == null) {
                // This covers the case where onRenderStart threw before the flag was assigned.
                cachedIsHidden = checkIfHiddenAbility();
            }

            // Render "(H)" indicator for hidden abilities
            if (cachedIsHidden) {
                // Offsets are from the widget origin: the indicator sits 81 px below the top and
                // 45 px right of the left edge.
                int abilityRowY = getY() + 75 + 6;
                int hIndicatorX = getX() + 45;

                Component hIndicator = Component.literal("(H) ").withStyle(ChatFormatting.LIGHT_PURPLE);

                // Draw at half scale, so the coordinates are doubled
                PoseStack pose = context.pose();
                pose.pushPose();
                // At half scale, coordinates are divided by 0.5. Example: getX() = 100 gives x
                // 145, passed as 290, which lands at 145 on screen.
                pose.scale(0.5F, 0.5F, 1.0F);
                context.drawString(Minecraft.getInstance().font, hIndicator, (int) (hIndicatorX / 0.5F),
                        (int) (abilityRowY / 0.5F), 0xFFFFFF, true);
                // Popping restores the full-scale pose for anything drawn afterwards.
                pose.popPose();
            }

            // Clear the contexts after rendering is done
            AbilityRenderContext.clear();

            renderRowTooltip(context, pMouseX, pMouseY);
        } catch (Exception e) {
            // Silently catch exception to prevent mod from crashing
        }
    }

    /**
     * Draw the tooltip of the info row under the pointer beside it. Rows are 15 px high from the
     * widget's top (dex number, species, type, original trainer, nature, ability) and as wide as
     * the widget; the original trainer row has no tooltip.
     */
    @Unique
    private void renderRowTooltip(GuiGraphics context, int pMouseX, int pMouseY) {
        if (pokemon == null) return;
        for (int row = 0; row < 6; row++) {
            if (!TooltipRenderer.isMouseOver(pMouseX, pMouseY, getX(), getY() + row * 15, getWidth(), 15)) continue;
            List<Component> lines = switch (row) {
                case 0, 1 -> DexTooltipBuilder.buildDexTooltip(pokemon);
                case 2 -> TypeTooltipBuilder.buildTypeTooltip(pokemon);
                case 4 -> NatureTooltipBuilder.buildNatureTooltip(pokemon);
                case 5 -> AbilityTooltipBuilder.buildAbilityTooltip(pokemon);
                default -> List.of();
            };
            // The border takes the primary type's hue, as the species name does.
            TooltipRenderer.renderStyledTooltip(context, Minecraft.getInstance().font, lines,
                    pMouseX + 12, pMouseY - 12, 0xFF000000 | pokemon.getPrimaryType().getHue());
        }
    }

    /**
     * Check if the Pokemon's ability is a hidden ability
     * by comparing with the Pokemon's possible abilities
     */
    @Unique
    private boolean checkIfHiddenAbility() {
        try {
            if (pokemon != null && pokemon.getAbility() != null) {
                // Abilities are compared by template name, so the first entry with that name
                // decides the result.
                String currentAbilityName = pokemon.getAbility().getTemplate().getName();

                // Get the form's possible abilities using reflection
                Object abilityPool = pokemon.getForm().getAbilities();
                // Get all abilities grouped by priority
                Method getMappingMethod = abilityPool.getClass().getMethod("getMapping");
                // getMapping is looked up by reflection. If it is missing or the cast fails, the
                // catch returns false.
                @SuppressWarnings("unchecked")
                Map<Priority, List<PotentialAbility>> mapping =
                        (Map<Priority, List<PotentialAbility>>) getMappingMethod.invoke(abilityPool);

                // The map's iteration order decides which entry is found first when a name appears
                // under several priorities.
                for (Map.Entry<Priority, List<PotentialAbility>> entry : mapping.entrySet()) {
                    for (PotentialAbility potentialAbility : entry.getValue()) {
                        // Each potential ability has a template with a name
                        if (potentialAbility.getTemplate().getName().equals(currentAbilityName)) {
                            // Check if this ability is a HiddenAbility
                            return potentialAbility instanceof HiddenAbility;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Silently catch exception to prevent mod from crashing - assume it's not hidden if we can't tell
        }
        // No Pokemon, no ability, no match or any exception all mean not hidden.
        return false;
    }
}

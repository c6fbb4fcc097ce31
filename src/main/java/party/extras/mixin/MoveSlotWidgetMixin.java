/*
 * Extends Cobblemon's move slot widget in the summary screen so that, after the widget has
 * finished rendering, a hovered slot draws a tooltip for its move. The shadowed move and pokemon
 * fields supply the move template, current and max PP and the owning Pokémon to
 * MoveTooltipBuilder. The resulting lines go to CustomTooltipRenderer, with the move's elemental
 * type hue as the accent colour.
 */
package party.extras.mixin;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.client.gui.summary.widgets.SoundlessWidget;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSlotWidget;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import party.extras.cobblemon.client.CustomTooltipRenderer;
import party.extras.cobblemon.client.tooltip.MoveTooltipBuilder;

/**
 * Adds detailed tooltips to move slots in the summary screen
 */
@Mixin(value = MoveSlotWidget.class, remap = false)
public abstract class MoveSlotWidgetMixin extends SoundlessWidget {

    /**
     * Shadowed from the target widget; when it is null, no tooltip is drawn.
     */
    @Shadow @Final private Move move;
    @Shadow @Final private Pokemon pokemon;

    protected MoveSlotWidgetMixin(int pX, int pY, int pWidth, int pHeight, Component message) {
        super(pX, pY, pWidth, pHeight, message);
    }

    /**
     * Render custom tooltip for the move when hovering over it
     */
    @Inject(method = "renderWidget(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("RETURN"), remap = true)
    private void onRenderEnd(GuiGraphics context, int pMouseX, int pMouseY, float pPartialTicks, CallbackInfo ci) {
        // Any exception is swallowed, so a failing lookup or render skips the tooltip for this
        // frame rather than breaking the screen.
        try {
            if (isHovered && move != null) {
                MoveTemplate moveTemplate = move.getTemplate();
                if (moveTemplate != null) {
                    List<Component> tooltip = MoveTooltipBuilder.buildTooltip(moveTemplate, move.getCurrentPp(), move.getMaxPp(), pokemon);

                    // An empty line list draws nothing, so no empty tooltip box appears.
                    if (!tooltip.isEmpty()) {
                        // Get the type color for the move
                        int typeColor = moveTemplate.getElementalType().getHue();
                        CustomTooltipRenderer.renderMoveTooltip(context, tooltip, pMouseX, pMouseY, typeColor, true);
                    }
                }
            }
        } catch (Exception e) {
            // Silently catch exception to prevent mod from crashing
        }
    }
}

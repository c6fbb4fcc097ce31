/*
 * Hooks Cobblemon's Summary screen at two points: it keeps the move-swap tracker in step with the
 * side screen, and it takes the T key before the summary handles it. The shadowed fields read the
 * summary's own party, selected Pokemon and side screen. Both hooks swallow exceptions. The
 * side-screen hook clears the tracker on failure, so no half-built category state is left active.
 */
package party.extras.mixin;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.client.gui.summary.Summary;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSwapScreen;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import party.extras.cobblemon.client.MoveSwapCategoryTracker;
import party.extras.cobblemon.client.gui.TeamAnalyzerScreen;

/**
 * Sets up the move-swap categories when the summary shows its move-swap list, and opens the Team
 * Analyzer when T is pressed in the summary.
 */
@Mixin(value = Summary.class, remap = false)
public abstract class SummaryMixin {

    @Shadow @Final private List<Pokemon> party;
    @Shadow private Pokemon selectedPokemon;
    @Shadow private AbstractWidget sideScreen;

    /**
     * Runs after the side screen is built, so the move-swap list already holds Cobblemon's rows.
     * Any other side screen clears the tracker.
     */
    @Inject(method = "displaySideScreen(ILcom/cobblemon/mod/common/api/moves/Move;)V", at = @At("RETURN"))
    private void onDisplaySideScreen(int screen, Move move, CallbackInfo ci) {
        try {
            if (sideScreen instanceof MoveSwapScreen swapScreen) {
                // The future moves come from the selected Pokemon; the move argument of
                // displaySideScreen is not used.
                MoveSwapCategoryTracker.setup(swapScreen, selectedPokemon);
            } else {
                MoveSwapCategoryTracker.clear();
            }
        } catch (Exception e) {
            // Silently catch exception to prevent mod from crashing
            MoveSwapCategoryTracker.clear();
        }
    }

    /**
     * Opens the Team Analyzer over this summary's party when T is pressed.
     */
    @Inject(method = "keyPressed(III)Z", at = @At("HEAD"), cancellable = true, remap = true)
    private void onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // remap is true on this injection because keyPressed is a Minecraft method, while the
        // class-level setting turns remapping off.
        try {
            if (keyCode == GLFW.GLFW_KEY_T) {
                // Cast through Object because the mixin class is not a Screen at compile time; at
                // runtime this is the Summary, passed in as the analyzer's parent screen.
                Minecraft.getInstance().setScreen(new TeamAnalyzerScreen((Screen) (Object) this, party));
                // Setting a return value on a cancellable injection cancels the original method,
                // so the summary itself never receives T.
                cir.setReturnValue(true);
            }
        } catch (Exception e) {
            // Silently catch exception to prevent mod from crashing
        }
    }
}

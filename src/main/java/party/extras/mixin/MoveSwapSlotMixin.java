package party.extras.mixin;

import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSwapScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import party.extras.cobblemon.client.MoveSwapCategoryTracker;

/**
 * Mixin for MoveSlot inner class in MoveSwapScreen.
 * Adds separator rendering, disables future moves, and prevents separator clicks.
 */
@Mixin(value = MoveSwapScreen.MoveSlot.class, remap = false)
public abstract class MoveSwapSlotMixin {

    /**
     * The move template for this slot. It is null for some slots, and those skip the disabled
     * checks.
     */
    @Shadow @Final private MoveTemplate move;

    /**
     * Prevent clicks on disabled moves and separator slots.
     */
    @Inject(method = "mouseClicked(DDI)Z", at = @At("HEAD"), cancellable = true, remap = true)
    private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // The 'this' reference is the MoveSlot instance
        if (MoveSwapCategoryTracker.isSeparatorSlot(this)) {
            // Cancelling with false reports the click as unhandled and skips the original handler.
            cir.setReturnValue(false);
            return;
        }

        // Disabled moves are blocked the same way, so they cannot be picked.
        if (move != null && MoveSwapCategoryTracker.isDisabledMove(move)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Render separator slots with special styling.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = true)
    private void onRenderHead(GuiGraphics context, int index, int y, int x,
                               int entryWidth, int entryHeight, int mouseX, int mouseY,
                               boolean hovered, float tickDelta, CallbackInfo ci) {
        // With the tracker inactive, every slot renders normally.
        if (!MoveSwapCategoryTracker.isActive()) {
            return;
        }

        // Check if this index is a separator
        if (MoveSwapCategoryTracker.isSeparator(index)) {
            // The separator is drawn instead of the slot, and cancelling stops the normal slot
            // rendering.
            renderSeparator(context, index, y, x, entryWidth, entryHeight);
            ci.cancel(); // Don't render the normal move slot
        }
    }

    /**
     * Render disabled overlay and future move level for disabled moves.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V",
            at = @At("RETURN"),
            remap = true)
    private void onRenderReturn(GuiGraphics context, int index, int y, int x,
                                 int entryWidth, int entryHeight, int mouseX, int mouseY,
                                 boolean hovered, float tickDelta, CallbackInfo ci) {
        // Slots without a move get no overlay or level label.
        if (move == null) {
            return;
        }

        if (MoveSwapCategoryTracker.isDisabledMove(move)) {
            // Draw semi-transparent dark overlay
            context.fill(x, y, x + entryWidth, y + entryHeight, 0x90000000);

            // Show level at right side if available
            int level = MoveSwapCategoryTracker.getFutureMoveLevel(move.getName());
            // A level of zero or less means no level is shown.
            if (level > 0) {
                Font font = Minecraft.getInstance().font;
                String levelText = "Lv. " + level;
                int levelWidth = font.width(levelText);
                // The label is right-aligned with a 5 px margin. Its background adds 2 px on each
                // side and spans the 9 px text line.
                int levelX = x + entryWidth - levelWidth - 5;
                int levelY = y + 3;

                // Draw background
                context.fill(levelX - 2, levelY - 1, levelX + levelWidth + 2, levelY + font.lineHeight, 0xCC000000);

                // Draw level text with shadow
                context.drawString(font, Component.literal(levelText), levelX, levelY, 0xFFFF55, true);
            }
        }
    }

    /**
     * Render a separator entry with category label.
     */
    private void renderSeparator(GuiGraphics context, int index, int y, int x,
                                  int entryWidth, int entryHeight) {
        // The label and color are looked up by list index, so they must match the index used by
        // isSeparator.
        String label = MoveSwapCategoryTracker.getSeparatorLabel(index);
        int color = MoveSwapCategoryTracker.getSeparatorColor(index);

        Font font = Minecraft.getInstance().font;
        int textWidth = font.width(label);

        // Separator is drawn one pixel above the entry
        int top = y - 1;

        // Calculate position - center the text horizontally and vertically
        int textX = x + (entryWidth - textWidth) / 2;
        // The text is centered in the band of entryHeight - 3. Example: entryHeight 21 and a 9 px
        // line height give (21 - 3 - 9) / 2 = 4.
        int textY = top + (entryHeight - 3 - font.lineHeight) / 2;

        // Draw darker background for separator
        context.fill(x - 9, top, x + entryWidth, top + entryHeight - 3, 0xCC222222);

        // Draw colored left border
        context.fill(x - 9, top, x - 6, top + entryHeight - 3, 0xFF000000 | color);

        // Draw category label with shadow
        context.drawString(font, Component.literal(label), textX - 4, textY, 0xFF000000 | color, true);
    }
}

package party.extras.mixin;

import com.cobblemon.mod.common.client.gui.summary.widgets.common.SummaryScrollList;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSwapScreen;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import party.extras.cobblemon.client.MoveSwapCategoryTracker;

/**
 * Renders move category labels in the MoveSwapScreen
 * by injecting into SummaryScrollList's renderWidget method.
 *
 * Uses @Inject at RETURN so it renders after the list is drawn.
 */
@Mixin(value = SummaryScrollList.class, remap = false)
public abstract class MoveSwapScreenMixin {

    @Shadow @Final private int listX;
    @Shadow @Final private int listY;

    /**
     * One row takes SLOT_HEIGHT + SLOT_SPACING = 21 px. These values must match the list's row
     * layout, or headers drift from their rows.
     */
    private static final int SLOT_HEIGHT = 18;
    private static final int SLOT_SPACING = 3;
    private static final int HEADER_HEIGHT = 10;

    /**
     * Render category labels after the list widget is rendered.
     * Only applies when 'this' is a MoveSwapScreen instance.
     */
    @Inject(method = "renderWidget(Lnet/minecraft/client/gui/GuiGraphics;IIF)V",
            at = @At("RETURN"),
            remap = true,
            require = 0)
    private void onRenderWidget(GuiGraphics context, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // Only apply to MoveSwapScreen instances
        Object thisObj = this;
        // SummaryScrollList is shared by other lists, so only MoveSwapScreen gets headers. this
        // goes through Object because the mixin class itself is not related to MoveSwapScreen.
        if (!(thisObj instanceof MoveSwapScreen)) {
            return;
        }

        // Headers draw only while the tracker is active and has categories.
        if (!MoveSwapCategoryTracker.isActive()) {
            return;
        }

        List<MoveSwapCategoryTracker.CategoryInfo> categories = MoveSwapCategoryTracker.getCategories();
        if (categories.isEmpty()) {
            return;
        }

        // Any failure skips the remaining headers for this frame.
        try {
            // Cast to SummaryScrollList to access getScrollAmount
            SummaryScrollList<?> screen = (SummaryScrollList<?>) thisObj;

            // Get scroll offset
            double scrollAmount = screen.getScrollAmount();

            // Calculate header position for each category
            PoseStack pose = context.pose();

            for (MoveSwapCategoryTracker.CategoryInfo category : categories) {
                // Calculate Y position based on slot height (18 + 3 spacing = 21)
                int slotHeightTotal = SLOT_HEIGHT + SLOT_SPACING;
                // Example: listY = 50, startIndex = 2, scroll = 10 gives 50 + 42 - 10 = 82, so
                // headerY = 70.
                int categoryY = listY + (category.startIndex * slotHeightTotal) - (int) scrollAmount;

                // Position header just above the first slot
                int headerY = categoryY - HEADER_HEIGHT - 2;

                // Check if header is visible (within list bounds)
                if (headerY >= listY - HEADER_HEIGHT && headerY < listY + 120) {
                    // Draw header background
                    context.fill(listX, headerY, listX + 91, headerY + HEADER_HEIGHT, 0xCC000000);

                    // Draw colored left border
                    context.fill(listX, headerY, listX + 3, headerY + HEADER_HEIGHT, 0xFF000000 | category.color);

                    // Draw text with shadow after background
                    pose.pushPose();
                    // The pose is pushed so this z offset is undone by the pop below.
                    pose.translate(0.0F, 0.0F, 200.0F); // Render above everything else

                    // The fill colors force full alpha with 0xFF000000, while the label passes
                    // category.color as given.
                    Component label = Component.literal(category.name);
                    context.drawString(
                            Minecraft.getInstance().font,
                            label,
                            listX + 6,
                            headerY + 1,
                            category.color,
                            true  // With shadow
                    );

                    pose.popPose();
                }
            }
        } catch (Exception e) {
            // Silently fail
        }
    }
}

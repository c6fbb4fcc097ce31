// Stand-in for Cobblemon's InfoWidget: the summary's info page, six rows 15 px apart, each label
// and value drawn through drawScaledText.
package com.cobblemon.mod.common.client.gui.summary.widgets.screens.info;

import com.cobblemon.mod.common.client.gui.summary.widgets.SoundlessWidget;
import com.cobblemon.mod.common.client.render.RenderHelperKt;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class InfoWidget extends SoundlessWidget {
    private static final String[] LABELS = {"Pokédex No.", "Species", "Type", "Original Trainer", "Nature", "Ability"};

    private final Pokemon pokemon;

    public InfoWidget(int x, int y, Pokemon pokemon) {
        super(x, y, 140, LABELS.length * 15, Component.literal("Info"));
        this.pokemon = pokemon;
    }

    @Override
    public void renderWidget(GuiGraphics context, int pMouseX, int pMouseY, float pPartialTicks) {
        MutableComponent type = pokemon.getPrimaryType().getDisplayName();
        if (pokemon.getSecondaryType() != null) {
            type.append(Component.literal("/")).append(pokemon.getSecondaryType().getDisplayName());
        }
        MutableComponent[] values = {
                Component.literal(String.format("%04d", pokemon.getSpecies().getNationalPokedexNumber())),
                pokemon.getSpecies().getTranslatedName(),
                type,
                Component.literal(pokemon.getOriginalTrainerName()),
                Component.translatable(pokemon.getNature().getDisplayName()),
                Component.translatable(pokemon.getAbility().getDisplayName())};
        for (int row = 0; row < values.length; row++) {
            int rowY = getY() + row * 15;
            RenderHelperKt.drawScaledText(context, null, Component.literal(LABELS[row]), getX() + 5, rowY + 1,
                    0.5F, 1, Integer.MAX_VALUE, 0xFFFFFF, false, true, pMouseX, pMouseY);
            RenderHelperKt.drawScaledText(context, null, values[row], getX() + 60, rowY + 6,
                    1F, 1, Integer.MAX_VALUE, 0xFFFFFF, false, true, pMouseX, pMouseY);
        }
    }
}

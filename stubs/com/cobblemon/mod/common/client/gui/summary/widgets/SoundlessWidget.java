// Stand-in for Cobblemon's SoundlessWidget: a widget that plays no click sound.
package com.cobblemon.mod.common.client.gui.summary.widgets;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * playDownSound is not overridden here, so AbstractWidget's click sound still plays; Cobblemon's
 * SoundlessWidget silences it.
 */
public abstract class SoundlessWidget extends AbstractWidget {
    public SoundlessWidget(int pX, int pY, int pWidth, int pHeight, Component message) {
        super(pX, pY, pWidth, pHeight, message);
    }
}

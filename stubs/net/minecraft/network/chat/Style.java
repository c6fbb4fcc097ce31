// Stand-in for Minecraft's Style: a colour and a bold flag, both readable.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, false);

    private final Integer color;
    private final boolean bold;

    private Style(Integer color, boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    /** The RGB colour, or null when the text takes its parent's. */
    public Integer getColor() {
        return color;
    }

    public boolean isBold() {
        return bold;
    }

    public Style withColor(int rgb) {
        return new Style(rgb, bold);
    }

    public Style applyFormat(ChatFormatting format) {
        if (format == ChatFormatting.BOLD) return new Style(color, true);
        return format.getColor() != null ? new Style(format.getColor(), bold) : this;
    }
}

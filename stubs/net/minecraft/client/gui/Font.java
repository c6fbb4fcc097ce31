// Stand-in for Minecraft's Font: every visible character is 6 px wide, a formatting code
// (a section sign and the character after it) takes none, and a line is 9 px high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}

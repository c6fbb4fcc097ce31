// Stand-in for Cobblemon's SummaryScrollList: a list of rows 21 px apart (18 px slots, 3 px
// spacing), each drawn and clicked through its entry. This stand-in does not scroll.
package com.cobblemon.mod.common.client.gui.summary.widgets.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class SummaryScrollList<E extends SummaryScrollList.Entry> extends AbstractWidget {
    private static final int ROW_HEIGHT = 21;
    private static final int ROW_INDENT = 9;
    private static final int ROW_WIDTH = 82;

    private final int listX;
    private final int listY;
    private final List<E> entries = new ArrayList<>();

    protected SummaryScrollList(int listX, int listY, Component title) {
        super(listX, listY, ROW_INDENT + ROW_WIDTH, 120, title);
        this.listX = listX;
        this.listY = listY;
    }

    public List<E> children() {
        return entries;
    }

    public double getScrollAmount() {
        return 0;
    }

    @Override
    public void renderWidget(GuiGraphics context, int mouseX, int mouseY, float partialTicks) {
        for (int index = 0; index < entries.size(); index++) {
            int top = listY + index * ROW_HEIGHT;
            boolean hovered = isHovered && mouseY >= top && mouseY < top + ROW_HEIGHT;
            entries.get(index).render(context, index, top, listX + ROW_INDENT, ROW_WIDTH, ROW_HEIGHT,
                    mouseX, mouseY, hovered, partialTicks);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int index = (int) Math.floor((mouseY - listY) / ROW_HEIGHT);
        boolean inside = mouseX >= listX && mouseX < listX + width && index >= 0 && index < entries.size();
        return inside && entries.get(index).mouseClicked(mouseX, mouseY, button);
    }

    public abstract static class Entry {
        public abstract void render(GuiGraphics context, int index, int y, int x, int entryWidth, int entryHeight,
                                    int mouseX, int mouseY, boolean hovered, float partialTicks);

        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            return false;
        }
    }
}

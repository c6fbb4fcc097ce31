/*
 * Shows a centered, scrollable panel summarizing a party's type analysis, computed once by
 * TeamAnalyzer.analyze when the screen is built. Each frame, render draws the backdrop and panel,
 * then chains five section renderers inside a scissor clip. Each section takes the y where it
 * should start and returns the y below its last line. The weak-type section records hover boxes
 * into a list that is cleared at the top of each frame and read by the tooltip pass drawn last, so
 * those steps must keep their order. A click outside the panel or ESC returns to the parent
 * screen.
 */
package party.extras.cobblemon.client.gui;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * Screen that displays team analysis results.
 */
public class TeamAnalyzerScreen extends Screen {
    /**
     * Screen restored by onClose, so leaving this screen goes back to where it was opened from.
     */
    private final Screen parentScreen;
    private final List<Pokemon> party;
    /**
     * Computed once in the constructor; later changes to the party list are not reflected until a
     * new screen is built.
     */
    private final TeamAnalysis analysis;
    
    private static final int PANEL_WIDTH = 280;
    private static final int PANEL_HEIGHT = 180;
    private int panelX, panelY;
    private int scrollOffset = 0;
    /**
     * Upper bound on scrollOffset in pixels; it is a fixed value rather than one derived from the
     * height of the drawn content.
     */
    private static final int MAX_SCROLL = 200;
    
    // Track weakness entries for tooltip
    private List<WeaknessEntry> weaknessEntries = new ArrayList<>();
    
    /**
     * Screen-space box of one drawn weak-type row plus the names shown in its hover box; entries
     * only live for the frame that recorded them.
     */
    private static class WeaknessEntry {
        int x, y, width, height;
        String type;
        List<String> pokemonNames;
        
        WeaknessEntry(int x, int y, int width, int height, String type, List<String> pokemonNames) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.type = type;
            this.pokemonNames = pokemonNames;
        }
    }
    
    public TeamAnalyzerScreen(Screen parent, List<Pokemon> party) {
        super(Component.literal("Team Analyzer"));
        this.parentScreen = parent;
        this.party = party;
        this.analysis = TeamAnalyzer.analyze(party);
    }
    
    @Override
    protected void init() {
        super.init();
        // Centers the panel and is recomputed whenever init runs, so a resized window re-centers
        // it. Example: width 480 gives panelX = (480 - 280) / 2 = 100.
        this.panelX = (this.width - PANEL_WIDTH) / 2;
        this.panelY = (this.height - PANEL_HEIGHT) / 2;
    }
    
    /**
     * Clearing the hover list first stops boxes recorded in earlier frames, with old scroll
     * positions, from triggering tooltips.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // Clear weakness entries for this frame
        weaknessEntries.clear();
        
        // Draw semi-transparent background
        graphics.fill(0, 0, this.width, this.height, 0xA0000000);
        
        // Draw panel background with border
        RenderSystem.enableBlend();
        // Blending is on only for the translucent panel fills and is switched off again before the
        // opaque outline is drawn.
        RenderSystem.defaultBlendFunc();
        
        // Outer border
        graphics.fill(panelX - 2, panelY - 2, panelX + PANEL_WIDTH + 2, panelY + PANEL_HEIGHT + 2, 0xD0222222);
        
        // Inner background
        graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xC8101820);
        
        RenderSystem.disableBlend();
        
        // Draw border highlight
        drawBorder(graphics, panelX - 2, panelY - 2, PANEL_WIDTH + 4, PANEL_HEIGHT + 4, 0xFF5588FF);
        
        // Render title
        Font font = Minecraft.getInstance().font;
        String title = "§l§nTeam Analyzer";
        int titleWidth = font.width(title);
        // §l and §n make the title bold and underlined; it is centered on the panel by its
        // measured width.
        graphics.drawString(font, title, panelX + (PANEL_WIDTH - titleWidth) / 2, panelY + 6, 0xFFFFFF, true);
        
        // Content area (with scrolling)
        int contentY = panelY + 22 - scrollOffset;
        
        // Enable scissor test for scrolling
        graphics.enableScissor(panelX + 4, panelY + 20, panelX + PANEL_WIDTH - 4, panelY + PANEL_HEIGHT - 4);
        
        // Render sections
        contentY = renderTeamOverview(graphics, font, panelX + 8, contentY);
        // Each section starts 8 pixels below where the previous one ended. contentY already
        // includes the scroll shift, so everything inside the scissor moves together. Example:
        // with scrollOffset 30 the overview starts at panelY - 8, and anything above panelY + 20
        // is clipped.
        contentY = renderTypeCoverage(graphics, font, panelX + 8, contentY + 8);
        // This section also takes the mouse position because it records hover boxes for the
        // tooltip pass.
        contentY = renderWeaknesses(graphics, font, panelX + 8, contentY + 8, mouseX, mouseY);
        contentY = renderResistances(graphics, font, panelX + 8, contentY + 8);
        // Suggestions come last, so the y where they end is not needed.
        renderSuggestions(graphics, font, panelX + 8, contentY + 8);
        
        // The scissor is closed here so that the close hint and the tooltip, which sit outside the
        // scrolling area, are not clipped.
        graphics.disableScissor();
        
        // Close hint
        String closeHint = "Press ESC or click outside to close";
        // Drawn after the scissor ends and without the scroll shift, so it stays pinned 12 pixels
        // above the panel bottom.
        graphics.drawString(font, closeHint, panelX + (PANEL_WIDTH - font.width(closeHint)) / 2, 
            panelY + PANEL_HEIGHT - 12, 0x888888, false);
        
        // Render tooltip AFTER everything else (on top of all panels)
        renderWeaknessTooltip(graphics, font, mouseX, mouseY);
        
        super.render(graphics, mouseX, mouseY, delta);
    }
    
    /**
     * Draws the heading, the member count out of six and a comma-joined, capitalized type list
     * wrapped to 250 pixels, then returns the y below the last line.
     */
    private int renderTeamOverview(GuiGraphics graphics, Font font, int x, int y) {
        graphics.drawString(font, "§e§lTeam Overview", x, y, 0xFFFFAA, true);
        y += 12;
        
        // Pokemon count
        graphics.drawString(font, "§7Pokemon: §f" + analysis.pokemonCount + "/6", x, y, 0xFFFFFF, false);
        y += 10;
        
        // Team types
        StringBuilder typesStr = new StringBuilder("§7Types: §f");
        int typeCount = 0;
        for (String type : analysis.teamTypes) {
            if (typeCount > 0) typesStr.append(", ");
            typesStr.append(formatTypeName(type));
            typeCount++;
        }
        
        // PANEL_WIDTH - 30 gives a 250-pixel wrap width, leaving room for the 8-pixel left inset.
        List<String> typeLines = wrapText(typesStr.toString(), PANEL_WIDTH - 30, font);
        for (String line : typeLines) {
            graphics.drawString(font, line, x, y, 0xFFFFFF, false);
            y += 10;
        }
        
        return y;
    }
    
    /**
     * Lists the types the team hits super-effectively, or a grey notice if there are none. It then
     * lists the types it cannot hit that way, and skips that part entirely when the list is empty.
     */
    private int renderTypeCoverage(GuiGraphics graphics, Font font, int x, int y) {
        graphics.drawString(font, "§a§lOffensive Coverage", x, y, 0x55FF55, true);
        y += 12;
        
        // Super effective coverage
        if (analysis.superEffectiveAgainst.isEmpty()) {
            graphics.drawString(font, "§7No super-effective coverage", x, y, 0xAAAAAA, false);
            y += 10;
        } else {
            StringBuilder coverStr = new StringBuilder("§7Hits SE: §a");
            int count = 0;
            for (String type : analysis.superEffectiveAgainst) {
                // The grey comma and green name codes go between entries, so wrapText can carry
                // the last active code onto continuation lines.
                if (count > 0) coverStr.append("§7, §a");
                coverStr.append(formatTypeName(type));
                count++;
            }
            List<String> lines = wrapText(coverStr.toString(), PANEL_WIDTH - 30, font);
            for (String line : lines) {
                graphics.drawString(font, line, x, y, 0xFFFFFF, false);
                y += 10;
            }
        }
        
        // Missing coverage
        if (!analysis.missingCoverage.isEmpty()) {
            StringBuilder missStr = new StringBuilder("§7No SE vs: §c");
            int count = 0;
            for (String type : analysis.missingCoverage) {
                if (count > 0) missStr.append("§7, §c");
                missStr.append(formatTypeName(type));
                count++;
            }
            List<String> missLines = wrapText(missStr.toString(), PANEL_WIDTH - 30, font);
            for (String line : missLines) {
                graphics.drawString(font, line, x, y, 0xFFFFFF, false);
                y += 10;
            }
        }
        
        return y;
    }
    
    /**
     * Draws one line per shared weak type in the map's iteration order, colored by how many
     * members share it.
     */
    private int renderWeaknesses(GuiGraphics graphics, Font font, int x, int y, int mouseX, int mouseY) {
        graphics.drawString(font, "§c§lTeam Weaknesses §7(hover for details)", x, y, 0xFF5555, true);
        y += 12;
        
        if (analysis.sharedWeaknesses.isEmpty()) {
            graphics.drawString(font, "§7No major shared weaknesses!", x, y, 0xAAAAAA, false);
            y += 10;
        } else {
            for (Map.Entry<String, Integer> entry : analysis.sharedWeaknesses.entrySet()) {
                String type = entry.getKey();
                int count = entry.getValue();
                // Severity tiers: 4 or more members get bold dark red, exactly 3 get red, fewer
                // get yellow. Example: a count of 3 selects §c, and the row reads "Fire (3 weak)".
                String severity = count >= 4 ? "§4§l" : count >= 3 ? "§c" : "§e";
                String text = severity + formatTypeName(type) + " §7(" + count + " weak)";
                
                // Calculate width (without color codes)
                int textWidth = font.width(text.replaceAll("§.", ""));
                
                // Track for tooltip
                List<String> pokemonNames = analysis.weaknessPokemonNames.get(type);
                // A type with no name list still draws its row but gets no hover box, and so does
                // every row while the pointer is outside the clipped content area.
                if (pokemonNames != null && graphics.containsPointInScissor(mouseX, mouseY)) {
                    // The box uses the scrolled y, the code-stripped width and a fixed 10-pixel
                    // height, so it matches the row as drawn this frame.
                    weaknessEntries.add(new WeaknessEntry(x, y, textWidth, 10, type, pokemonNames));
                }
                
                graphics.drawString(font, text, x, y, 0xFFFFFF, false);
                y += 10;
            }
        }
        
        return y;
    }
    
    /**
     * Draws a hover box for the first recorded row under the pointer. It runs after all panel
     * drawing, so it appears above the sections and is not clipped.
     */
    private void renderWeaknessTooltip(GuiGraphics graphics, Font font, int mouseX, int mouseY) {
        // Check if mouse is hovering over any weakness entry
        for (WeaknessEntry entry : weaknessEntries) {
            // Bounds are inclusive on both ends, so a box 50 pixels wide reacts over 51 pixel
            // columns.
            if (mouseX >= entry.x && mouseX <= entry.x + entry.width &&
                mouseY >= entry.y && mouseY <= entry.y + entry.height) {
                
                // Build tooltip
                List<String> tooltipLines = new ArrayList<>();
                tooltipLines.add("§c§lWeak to " + formatTypeName(entry.type) + ":");
                for (String name : entry.pokemonNames) {
                    tooltipLines.add("§7• " + name);
                }
                
                // Calculate tooltip dimensions
                int tooltipWidth = 0;
                for (String line : tooltipLines) {
                    int lineWidth = font.width(line.replaceAll("§.", ""));
                    if (lineWidth > tooltipWidth) tooltipWidth = lineWidth;
                }
                // Line widths are measured with formatting codes removed, and 20 pixels are then
                // added to the widest one.
                tooltipWidth += 20; // Padding to prevent text clipping
                // Example: three names give four lines and a height of 4 * 10 + 6 = 46.
                int tooltipHeight = tooltipLines.size() * 10 + 6; // 10px per line + padding
                
                // Position tooltip
                int tooltipX = mouseX + 10;
                int tooltipY = mouseY - 5;
                
                // Keep on screen
                if (tooltipX + tooltipWidth > this.width) {
                    // When the right side would pass the screen edge, the box flips to the left of
                    // the pointer with a 5-pixel gap.
                    tooltipX = mouseX - tooltipWidth - 5;
                }
                if (tooltipY + tooltipHeight > this.height) {
                    // Moves the box up so its bottom edge meets the bottom of the screen.
                    tooltipY = this.height - tooltipHeight;
                }
                
                // Draw tooltip above other content
                graphics.pose().pushPose();
                // The z shift of 400 draws the box and its text in front of panel content drawn at
                // the default depth.
                graphics.pose().translate(0, 0, 400);
                
                // The dark fill reaches 2 pixels past the box. The four 1-pixel strips below then
                // paint the outermost ring red, leaving the ring inside it dark.
                graphics.fill(tooltipX - 2, tooltipY - 2, tooltipX + tooltipWidth + 2, tooltipY + tooltipHeight + 2, 0xFF222222);
                graphics.fill(tooltipX, tooltipY, tooltipX + tooltipWidth, tooltipY + tooltipHeight, 0xF0101820);
                
                int borderColor = 0xFFFF5555;
                graphics.fill(tooltipX - 2, tooltipY - 2, tooltipX + tooltipWidth + 2, tooltipY - 1, borderColor);
                graphics.fill(tooltipX - 2, tooltipY + tooltipHeight + 1, tooltipX + tooltipWidth + 2, tooltipY + tooltipHeight + 2, borderColor);
                graphics.fill(tooltipX - 2, tooltipY - 2, tooltipX - 1, tooltipY + tooltipHeight + 2, borderColor);
                graphics.fill(tooltipX + tooltipWidth + 1, tooltipY - 2, tooltipX + tooltipWidth + 2, tooltipY + tooltipHeight + 2, borderColor);
                
                int textY = tooltipY + 3; // Offset by 3px to center text in the padding
                for (String line : tooltipLines) {
                    graphics.drawString(font, line, tooltipX + 4, textY, 0xFFFFFF, false);
                    textY += 10;
                }
                
                graphics.pose().popPose();
                // Stops at the first hit, so overlapping rows show only the earliest recorded one.
                break; // Only show one tooltip
            }
        }
    }
    
    /**
     * Shows immunities first, then resistances. The grey fallback appears only when both are
     * empty, so a team with immunities but no shared resistances prints just the immune line.
     */
    private int renderResistances(GuiGraphics graphics, Font font, int x, int y) {
        graphics.drawString(font, "§b§lTeam Resistances & Immunities", x, y, 0x55FFFF, true);
        y += 12;
        
        // Immunities
        if (!analysis.teamImmunities.isEmpty()) {
            StringBuilder immuneStr = new StringBuilder("§5Immune: §d");
            int count = 0;
            for (String type : analysis.teamImmunities) {
                if (count > 0) immuneStr.append("§7, §d");
                immuneStr.append(formatTypeName(type));
                count++;
            }
            List<String> immuneLines = wrapText(immuneStr.toString(), PANEL_WIDTH - 30, font);
            for (String line : immuneLines) {
                graphics.drawString(font, line, x, y, 0xFFFFFF, false);
                y += 10;
            }
        }
        
        // Resistances
        if (analysis.sharedResistances.isEmpty() && analysis.teamImmunities.isEmpty()) {
            graphics.drawString(font, "§7No notable resistances", x, y, 0xAAAAAA, false);
            y += 10;
        } else if (!analysis.sharedResistances.isEmpty()) {
            StringBuilder resStr = new StringBuilder("§3Resist: §b");
            int count = 0;
            for (Map.Entry<String, Integer> entry : analysis.sharedResistances.entrySet()) {
                if (count > 0) resStr.append("§7, §b");
                resStr.append(formatTypeName(entry.getKey()));
                count++;
            }
            List<String> resLines = wrapText(resStr.toString(), PANEL_WIDTH - 30, font);
            for (String line : resLines) {
                graphics.drawString(font, line, x, y, 0xFFFFFF, false);
                y += 10;
            }
        }
        
        return y;
    }
    
    /**
     * Returns nothing because it is the last section. Each suggestion gets a bullet and is wrapped
     * separately, so a long one continues on lines of its own.
     */
    private void renderSuggestions(GuiGraphics graphics, Font font, int x, int y) {
        graphics.drawString(font, "§d§lSuggestions", x, y, 0xFF55FF, true);
        y += 12;
        
        if (analysis.suggestions.isEmpty()) {
            graphics.drawString(font, "§aYour team looks well-balanced!", x, y, 0x55FF55, false);
        } else {
            for (String suggestion : analysis.suggestions) {
                List<String> lines = wrapText("§7• " + suggestion, PANEL_WIDTH - 30, font);
                for (String line : lines) {
                    graphics.drawString(font, line, x, y, 0xFFFFFF, false);
                    y += 10;
                }
            }
        }
    }
    
    /**
     * Draws a 1-pixel outline just inside the given rectangle; the vertical strips span the full
     * height and overlap the horizontal ones at the corners.
     */
    private void drawBorder(GuiGraphics graphics, int x, int y, int width, int height, int color) {
        // Top
        graphics.fill(x, y, x + width, y + 1, color);
        // Bottom
        graphics.fill(x, y + height - 1, x + width, y + height, color);
        // Left
        graphics.fill(x, y, x + 1, y + height, color);
        // Right
        graphics.fill(x + width - 1, y, x + width, y + height, color);
    }
    
    private String formatTypeName(String type) {
        // Null or empty input is returned unchanged; otherwise "FIRE" or "fire" becomes "Fire".
        if (type == null || type.isEmpty()) return type;
        return type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase();
    }
    
    /**
     * Wrap text to fit within a maximum width, preserving color codes.
     */
    private List<String> wrapText(String text, int maxWidth, Font font) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) return lines;
        
        // Splitting on single spaces keeps formatting codes attached to their words, so the codes
        // travel with each word to whichever line it lands on.
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();
        String lastColorCode = "";
        
        for (String word : words) {
            // Check if word contains a color code
            String colorInWord = extractLastColorCode(word);
            // The active code is updated from this word before the fit test, so a word that wraps
            // is prefixed with its own last code, or with an earlier one if it has none. Example:
            // after "§aFire§7," a plain word that wraps starts with §7.
            if (!colorInWord.isEmpty()) {
                lastColorCode = colorInWord;
            }
            
            String testLine = currentLine.length() > 0 ? currentLine + " " + word : word;
            String testLineNoColor = testLine.replaceAll("§.", "");
            
            // Width is measured with codes stripped. The non-empty check means a single word wider
            // than maxWidth still goes on a line by itself, and no empty line is emitted.
            if (font.width(testLineNoColor) > maxWidth && currentLine.length() > 0) {
                // Add current line with color code preserved
                lines.add(currentLine.toString());
                // Start new line with the last active color code
                currentLine = new StringBuilder(lastColorCode + word);
            } else {
                if (currentLine.length() > 0) {
                    currentLine.append(" ");
                }
                currentLine.append(word);
            }
        }
        
        if (currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }
        
        return lines;
    }
    
    /**
     * Extract the last color code from a string.
     */
    private String extractLastColorCode(String text) {
        String lastCode = "";
        // The loop stops one character short of the end, so a trailing lone § is ignored and every
        // returned code is exactly two characters. A string with no § yields an empty string.
        for (int i = 0; i < text.length() - 1; i++) {
            if (text.charAt(i) == '§') {
                lastCode = text.substring(i, i + 2);
            }
        }
        return lastCode;
    }
    
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // scrollY is positive when scrolling up, which lowers the offset. Each notch moves 10
        // pixels and the result is clamped to 0..200, so 20 notches down reach the limit.
        scrollOffset = (int) Math.max(0, Math.min(MAX_SCROLL, scrollOffset - scrollY * 10));
        return true;
    }
    
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Close on click outside
        if (mouseX < panelX || mouseX > panelX + PANEL_WIDTH || 
            mouseY < panelY || mouseY > panelY + PANEL_HEIGHT) {
            // Points exactly on the panel edge count as inside and fall through to normal click
            // handling.
            onClose();
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }
    
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // ESC is handled here directly so that it returns to the parent screen through
            // onClose.
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
    
    @Override
    public void onClose() {
        // Returns to the saved parent screen rather than leaving all menus.
        Minecraft.getInstance().setScreen(parentScreen);
    }
    
    @Override
    public boolean isPauseScreen() {
        // Returning false keeps single-player running while the panel is open.
        return false;
    }
    
    /**
     * Left empty so the base backdrop is not drawn; render paints its own translucent black fill
     * instead.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // Don't render default background
    }
}

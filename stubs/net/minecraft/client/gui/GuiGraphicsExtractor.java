// Stand-in for Minecraft's drawing: prints each thing drawn, where, and in which ARGB colour.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final StringBuilder out;

    public GuiGraphicsExtractor(StringBuilder out) {
        this.out = out;
    }

    /**
     * The font is ignored here and the text is printed; Minecraft draws the text with that font.
     */
    public void text(Font font, String text, int x, int y, int color) {
        out.append(String.format("text %d,%d #%08x %s%n", x, y, color, text));
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text.toString(), x, y, color);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        out.append(String.format("fill %d,%d to %d,%d #%08x%n", x1, y1, x2, y2, color));
    }
}

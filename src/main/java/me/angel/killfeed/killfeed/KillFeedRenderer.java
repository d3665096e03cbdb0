/*
 * Draws the stored kill messages as HUD text once per call, one line below another, each fading
 * out during its last half second. Lines are anchored either at the custom position from the
 * client config or at the top-left or top-right corner. Each line is clamped horizontally so it
 * stays on screen.
 */
package me.angel.killfeed.killfeed;

import me.angel.killfeed.config.KillFeedClientConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class KillFeedRenderer {

    private static final int PADDING = 5;
    private static final int LINE_HEIGHT = 12;
    /**
     * Fade window in milliseconds, the final stretch of MESSAGE_LIFETIME_MS.
     */
    private static final int FADE_OUT_TIME = 500;

    public static void render(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        if (!KillFeedClientConfig.isKillfeedEnabled()) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (client.player == null) {
            return;
        }

        Font textRenderer = client.font;
        int x, y;
        boolean onRight;

        if (KillFeedClientConfig.isUsingCustomPosition()) {
            x = KillFeedClientConfig.getKillfeedX();
            y = KillFeedClientConfig.getKillfeedY();
            // For a custom position, x is the left edge of each line.
            onRight = false;
        } else {
            onRight = KillFeedClientConfig.isKillfeedOnRight();
            int screenWidth = client.getWindow().getGuiScaledWidth();
            // In the corner layout on the right, x is the right edge and text extends leftwards
            // from it.
            x = onRight ? screenWidth - PADDING : PADDING;
            y = PADDING;
        }

        int screenWidth = client.getWindow().getGuiScaledWidth();

        for (KillFeedManager.KillFeedEntry entry : KillFeedManager.getEntries()) {
            if (entry.isExpired()) continue;

            long timeRemaining = (entry.timestamp + KillFeedManager.MESSAGE_LIFETIME_MS) - System.currentTimeMillis();
            // Example: 250 ms remaining gives alpha 250/500 = 0.5, which gives alphaValue 127 and
            // color 0x7FFFFFFF.
            float alpha = (timeRemaining < FADE_OUT_TIME) ? (timeRemaining / (float) FADE_OUT_TIME) : 1.0f;

            // At exactly 0 ms remaining, alpha is 0 and the line is skipped without taking up a
            // row.
            if (alpha > 0) {
                int alphaValue = (int)(alpha * 255);
                int color = (alphaValue << 24) | 0xFFFFFF;

                int textWidth = textRenderer.width(entry.message);
                int textX;

                if (onRight) {
                    textX = x - textWidth;

                    // A line wider than the screen is pinned to the left padding.
                    if (textX < PADDING) {
                        textX = PADDING;
                    }
                } else {
                    textX = x;

                    // Example: width 320, x 300, text 60 gives 360 > 315, so textX becomes 255.
                    // The left clamp applied afterwards wins when the text is wider than the
                    // screen minus both paddings.
                    if (textX + textWidth > screenWidth - PADDING) {
                        textX = screenWidth - textWidth - PADDING;
                    }
                    if (textX < PADDING) {
                        textX = PADDING;
                    }
                }

                // Render the text
                context.text(textRenderer, entry.message, textX, y, color);
                // y advances only for drawn lines, so skipped entries leave no gap.
                y += LINE_HEIGHT;
            }
        }
    }
}

/*
 * A client screen that lets the player drag a preview of three sample kill-feed lines to a new
 * spot and save it. The constructor takes the start position from KillFeedClientConfig when a
 * custom position is in use, or 5,5 otherwise. init measures the preview box, puts it on the
 * configured side when no custom position is set, and adds the preset and Done buttons. A left
 * click inside the outline starts a drag, mouseDragged moves and clamps the box, and release ends
 * the drag. Done writes the position to the config and closes; Escape closes without writing.
 */
package me.angel.killfeed.screen;

import me.angel.killfeed.config.KillFeedClientConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class KillFeedPositionScreen extends Screen {

    /**
     * Top-left corner of the preview box in GUI-scaled pixels; this pair is what Done saves.
     */
    private int killfeedX;
    private int killfeedY;
    /**
     * Distance from the box corner to the cursor at the moment of the press, so the box keeps its
     * grip point instead of snapping its corner to the cursor.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    private boolean isDragging = false;
    /**
     * Both stay zero until init measures the sample lines, and the hit test, outline and clamping
     * all depend on them.
     */
    private int exampleKillfeedWidth = 0;
    private int exampleKillfeedHeight = 0;

    private static final String[] EXAMPLE_ENTRIES = {
        "PlayerName \u2620 Zombie",
        "Steve \u2620 Creeper",
        "Alex \u2620 Skeleton"
    };

    public KillFeedPositionScreen() {
        super(Component.literal("KillFeed Position Editor"));
        if (KillFeedClientConfig.isUsingCustomPosition()) {
            killfeedX = KillFeedClientConfig.getKillfeedX();
            killfeedY = KillFeedClientConfig.getKillfeedY();
        } else {
            // A placeholder only; init replaces it whenever no custom position is configured.
            killfeedX = 5;
            killfeedY = 5;
        }
    }

    @Override
    protected void init() {
        super.init();

        Font textRenderer = minecraft.font;

        // Reset before measuring so a repeated init takes a fresh maximum rather than keeping the
        // previous one.
        exampleKillfeedWidth = 0;
        for (String entry : EXAMPLE_ENTRIES) {
            int width = textRenderer.width(entry);
            if (width > exampleKillfeedWidth) {
                exampleKillfeedWidth = width;
            }
        }
        // 12 pixels per row matches the row step in extractRenderState, so three entries give a
        // 36-pixel box.
        exampleKillfeedHeight = EXAMPLE_ENTRIES.length * 12;

        if (!KillFeedClientConfig.isUsingCustomPosition()) {
            int screenWidth = minecraft.getWindow().getGuiScaledWidth();
            boolean onRight = KillFeedClientConfig.isKillfeedOnRight();
            // On the right side the box opens where Right Default puts it: the widest example
            // entry is subtracted as well, so the whole box and its click area stay on screen.
            killfeedX = onRight ? screenWidth - exampleKillfeedWidth - 5 : 5;
            killfeedY = 5;
        }

        int buttonWidth = 120;
        int buttonHeight = 20;
        int buttonSpacing = 5;
        // The button rows are anchored 80 pixels above the bottom, and the Done row sits 25 pixels
        // below the preset row.
        int buttonsStartY = this.height - 80;

        // Centers the two preset buttons as one 245-pixel block; on a 400-wide screen the left
        // button starts at (400 - 245) / 2 = 77.
        int leftButtonX = (this.width - (buttonWidth * 2 + buttonSpacing)) / 2;
        addRenderableWidget(Button.builder(
            Component.literal("Left Default"),
            button -> {
                killfeedX = 5;
                killfeedY = 5;
            }
        ).bounds(leftButtonX, buttonsStartY, buttonWidth, buttonHeight).build());

        int rightButtonX = leftButtonX + buttonWidth + buttonSpacing;
        addRenderableWidget(Button.builder(
            Component.literal("Right Default"),
            button -> {
                int screenWidth = minecraft.getWindow().getGuiScaledWidth();
                killfeedX = screenWidth - exampleKillfeedWidth - 5;
                killfeedY = 5;
            }
        ).bounds(rightButtonX, buttonsStartY, buttonWidth, buttonHeight).build());

        int doneButtonY = buttonsStartY + buttonHeight + buttonSpacing;
        int doneButtonX = (this.width - buttonWidth) / 2;
        addRenderableWidget(Button.builder(
            Component.literal("Done"),
            button -> {
                // The only place the edited position is persisted.
                KillFeedClientConfig.setKillfeedPosition(killfeedX, killfeedY);
                minecraft.gui.setScreen(null);
            }
        ).bounds(doneButtonX, doneButtonY, buttonWidth, buttonHeight).build());
    }

    /**
     * Draws nothing, so the game world stays visible behind the preview.
     */
    @Override
    public void extractBackground(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        this.extractBackground(context, mouseX, mouseY, delta);

        Font textRenderer = minecraft.font;

        int instructionY = 20;
        int whiteColor = 0xFFFFFFFF;
        int grayColor = 0xFF808080;

        context.centeredText(textRenderer,
            Component.literal("Click and drag the killfeed to position it").withStyle(ChatFormatting.WHITE),
            this.width / 2, instructionY, whiteColor);

        context.centeredText(textRenderer,
            Component.literal("Press ESC to cancel").withStyle(ChatFormatting.GRAY),
            this.width / 2, instructionY + 12, grayColor);

        int currentY = killfeedY;
        int textColor = 0xFFFFFFFF;

        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int padding = 5;

        for (String entry : EXAMPLE_ENTRIES) {
            int textWidth = textRenderer.width(entry);
            int drawX = killfeedX;

            // Each row is clamped on its own to stay 5 pixels inside both edges; the left clamp
            // runs last, so it wins when a line is wider than the screen.
            if (drawX + textWidth > screenWidth - padding) {
                drawX = screenWidth - textWidth - padding;
            }
            if (drawX < padding) {
                drawX = padding;
            }

            context.text(textRenderer, entry, drawX, currentY, textColor);
            currentY += 12;
        }

        // The outline turns yellow and more opaque while dragging; the colour keeps borderColor's
        // RGB and replaces its top byte with alpha.
        int borderColor = isDragging ? 0xFFFFFF00 : 0xFFFFFFFF;
        int alpha = isDragging ? 200 : 100;

        // The outline is four one-pixel strips drawn around the box: top, bottom, left, then
        // right.
        context.fill(killfeedX - 2, killfeedY - 2,
            killfeedX + exampleKillfeedWidth + 2, killfeedY - 1,
            (alpha << 24) | (borderColor & 0x00FFFFFF));
        context.fill(killfeedX - 2, killfeedY + exampleKillfeedHeight,
            killfeedX + exampleKillfeedWidth + 2, killfeedY + exampleKillfeedHeight + 1,
            (alpha << 24) | (borderColor & 0x00FFFFFF));
        context.fill(killfeedX - 2, killfeedY - 2,
            killfeedX - 1, killfeedY + exampleKillfeedHeight + 1,
            (alpha << 24) | (borderColor & 0x00FFFFFF));
        context.fill(killfeedX + exampleKillfeedWidth + 1, killfeedY - 2,
            killfeedX + exampleKillfeedWidth + 2, killfeedY + exampleKillfeedHeight + 1,
            (alpha << 24) | (borderColor & 0x00FFFFFF));

        String positionText = String.format("Position: %d, %d", killfeedX, killfeedY);
        int positionColor = 0xFF808080;
        context.text(textRenderer,
            Component.literal(positionText).withStyle(ChatFormatting.GRAY),
            10, this.height - 60, positionColor);

        // Called last so the buttons are drawn over the preview and the text.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean handled) {
        if (click.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            double mouseX = click.x();
            double mouseY = click.y();

            // The hit area reaches 2 pixels past the box on each side, so a click on the outline
            // also starts a drag.
            if (mouseX >= killfeedX - 2 && mouseX <= killfeedX + exampleKillfeedWidth + 2
                    && mouseY >= killfeedY - 2 && mouseY <= killfeedY + exampleKillfeedHeight + 2) {
                isDragging = true;
                // Example: a click at (30, 10) on a box at (5, 5) stores an offset of (25, 5).
                dragOffsetX = (int) (mouseX - killfeedX);
                dragOffsetY = (int) (mouseY - killfeedY);
                return true;
            }
        }
        return super.mouseClicked(click, handled);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent click, double deltaX, double deltaY) {
        if (isDragging && click.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            double mouseX = click.x();
            double mouseY = click.y();

            killfeedX = (int) (mouseX - dragOffsetX);
            killfeedY = (int) (mouseY - dragOffsetY);

            int screenWidth = minecraft.getWindow().getGuiScaledWidth();
            int screenHeight = minecraft.getWindow().getGuiScaledHeight();
            // Keeps the whole box on screen; with a scaled width of 320 and a box 90 wide, x is
            // held between 0 and 230.
            killfeedX = Math.max(0, Math.min(killfeedX, screenWidth - exampleKillfeedWidth));
            killfeedY = Math.max(0, Math.min(killfeedY, screenHeight - exampleKillfeedHeight));

            return true;
        }
        return super.mouseDragged(click, deltaX, deltaY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent click) {
        // Only ends a drag this screen started; any other release goes to the base screen.
        if (click.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT && isDragging) {
            isDragging = false;
            return true;
        }
        return super.mouseReleased(click);
    }

    @Override
    public boolean keyPressed(KeyEvent keyInput) {
        // Escape closes the editor without saving
        if (keyInput.key() == GLFW.GLFW_KEY_ESCAPE) {
            // The position is not written to the config here, so moves made in this session are
            // dropped.
            minecraft.gui.setScreen(null);
            return true;
        }
        return super.keyPressed(keyInput);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the editor is open.
        return false;
    }
}

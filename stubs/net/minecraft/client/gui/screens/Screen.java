// Stand-in for Minecraft's screen: its size, its buttons, and the input it is handed.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        buttons.clear();
        init();
    }

    protected void init() {
    }

    protected Button addRenderableWidget(Button button) {
        buttons.add(button);
        return button;
    }

    /**
     * Draws nothing in this stub, whereas Minecraft's screen draws a background behind its
     * widgets.
     */
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (Button button : buttons) {
            button.extractRenderState(graphics);
        }
    }

    public boolean mouseClicked(MouseButtonEvent click, boolean handled) {
        for (Button button : buttons) {
            if (button.isMouseOver(click.x(), click.y())) {
                button.press();
                return true;
            }
        }
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent click, double deltaX, double deltaY) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent click) {
        return false;
    }

    /**
     * Always false in this stub, unlike Minecraft, whose screen closes on Escape and moves focus
     * with Tab.
     */
    public boolean keyPressed(KeyEvent keyInput) {
        return false;
    }

    public boolean isPauseScreen() {
        return true;
    }
}

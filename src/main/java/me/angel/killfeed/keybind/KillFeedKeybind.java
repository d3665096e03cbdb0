/*
 * Client-side key binding that opens the kill-feed position editor. register creates the mapping
 * (default key K, in a "killfeed:general" category) and hooks the end of each client tick. Presses
 * are handled only while a player exists and no screen is open.
 */
package me.angel.killfeed.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import me.angel.killfeed.KillFeed;
import me.angel.killfeed.screen.KillFeedPositionScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

public class KillFeedKeybind {

    /**
     * Stays null until register runs.
     */
    public static KeyMapping positionEditorKey;

    public static void register() {
        positionEditorKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.killfeed.position_editor",
                        InputConstants.Type.KEYSYM,
                        GLFW.GLFW_KEY_K,
                        KeyMapping.Category.register(Identifier.fromNamespaceAndPath("killfeed", "general"))
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player != null && client.gui.screen() == null) {
                // Queued clicks are drained in a loop. The screen check happens only once before
                // the loop, so several presses in one tick each replace the editor with a fresh
                // one.
                while (positionEditorKey.consumeClick()) {
                    openPositionEditor(client);
                }
            }
        });
    }

    /**
     * Repeats the player check so the method holds up if called from elsewhere. Failures while
     * building or opening the screen are logged rather than thrown into the tick callback.
     */
    private static void openPositionEditor(Minecraft client) {
        if (client.player == null) {
            KillFeed.LOGGER.warn("Cannot open position editor: player is null");
            return;
        }

        try {
            KillFeed.LOGGER.info("Opening KillFeed position editor via keybind");
            KillFeedPositionScreen screen = new KillFeedPositionScreen();
            client.gui.setScreen(screen);
        } catch (Exception e) {
            KillFeed.LOGGER.error("Failed to open KillFeed position screen", e);
        }
    }
}

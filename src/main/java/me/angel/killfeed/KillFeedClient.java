/*
 * Starts the client side: it loads the local config file, adds the kill feed as a HUD element, and
 * registers the packet receiver and the keybind.
 */
package me.angel.killfeed;

import me.angel.killfeed.config.KillFeedClientConfig;
import me.angel.killfeed.keybind.KillFeedKeybind;
import me.angel.killfeed.killfeed.KillFeedRenderer;
import me.angel.killfeed.network.KillFeedClientPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.resources.Identifier;

/**
 * Client-side components for KillFeed mod.
 * Handles client configuration, HUD rendering, and client-side events.
 */
public class KillFeedClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        KillFeedClientConfig.load();

        // addLast puts the feed after the HUD elements registered before it, and the lambda hands
        // each frame's graphics and tick delta to KillFeedRenderer.
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("killfeed", "killfeed"), (guiGraphics, tickDelta) -> KillFeedRenderer.render(guiGraphics, tickDelta));
        
        KillFeedClientPacket.register();
        KillFeedKeybind.register();
    }
}

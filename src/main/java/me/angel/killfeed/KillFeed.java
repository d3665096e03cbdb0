/*
 * Runs the mod's common startup. It loads the client config file, registers networking, the
 * /killfeed command tree and the mob-death handler, and then hooks two server events. When a
 * player joins, the current settings are pushed to that player through KillFeedConfigPacket. When
 * the server starts, the server config is pointed at the server's directory and loaded, so reads
 * of server settings before that see only its in-memory defaults.
 */
package me.angel.killfeed;

import me.angel.killfeed.command.KillFeedCommands;
import me.angel.killfeed.config.KillFeedClientConfig;
import me.angel.killfeed.config.KillFeedServerConfig;
import me.angel.killfeed.events.MobDeathHandler;
import me.angel.killfeed.network.KillFeedConfigPacket;
import me.angel.killfeed.network.KillFeedNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class for KillFeed.
 */
public class KillFeed implements ModInitializer {
    public static final String MOD_ID = "killfeed";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        initializeConfigs();
        KillFeedNetworking.register();
        registerEventHandlers();
        registerServerEvents();

        LOGGER.info("KillFeed mod initialized!");
    }

    private void initializeConfigs() {
        // Load the general config
        KillFeedClientConfig.load();
    }

    private void registerEventHandlers() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> 
            KillFeedCommands.register(dispatcher));
        MobDeathHandler.register();
    }

    private void registerServerEvents() {
        // Send config to client when they join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Fires for every join, so each player gets the server flags at login; changes made
            // later reach online players through the broadcasts in KillFeedCommands.
            KillFeedConfigPacket.sendToPlayer(handler.player);
        });

        // Load server config when server starts
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // KillFeedServerConfig has no file path until this call, so its load and save rely on
            // this handler having run first.
            KillFeedServerConfig.initialize(server);
            LOGGER.info("KillFeed server config initialized!");
        });
    }
}

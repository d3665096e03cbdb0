/*
 * Client receivers for the two kill-feed payloads. A kill payload becomes a KillFeedManager entry,
 * and a config payload overwrites the client's copy of the server flags. Each handler queues its
 * work through the client's execute.
 */
package me.angel.killfeed.network;

import me.angel.killfeed.config.KillFeedClientConfig;
import me.angel.killfeed.killfeed.KillFeedManager;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class KillFeedClientPacket {

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(KillFeedPacket.ID, (packet, context) -> {
            context.client().execute(() -> {
                // The manager applies the formatting and timestamp, so the entry's lifetime starts
                // when this task runs.
                KillFeedManager.addKill(packet.killerName(), packet.victimName());
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(KillFeedConfigPacket.ID, (packet, context) -> {
            context.client().execute(() -> {
                // The flags are passed in the record's field order, which is also their order on
                // the wire.
                KillFeedClientConfig.updateFromServer(
                        packet.killfeedEnabled(),
                        packet.showNonNamedEntities(),
                        packet.showPvPKills(),
                        packet.showEntityVsEntityKills()
                );
            });
        });
    }
}

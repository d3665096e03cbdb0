/*
 * Registers both kill-feed payloads as clientbound play payloads with their codecs. This must run
 * before either payload is sent or received.
 */
package me.angel.killfeed.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class KillFeedNetworking {

    public static void register() {
        PayloadTypeRegistry.clientboundPlay().register(KillFeedPacket.ID, KillFeedPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(KillFeedConfigPacket.ID, KillFeedConfigPacket.CODEC);
    }
}

/*
 * Payload for one kill-feed line: the killer as a plain string and the victim as a styled text
 * component. sendToAllPlayers first notifies the KillFeedEvent listeners and then sends the
 * payload to every player on the server. sendToPlayer sends to one player without firing the
 * event.
 */
package me.angel.killfeed.network;

import me.angel.killfeed.events.KillFeedEvent;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public record KillFeedPacket(String killerName, Component victimName) implements CustomPacketPayload {

    /**
     * The identifier killfeed:killfeed is what the client receiver and the payload registry match
     * on.
     */
    public static final Type<KillFeedPacket> ID =
            new Type<>(Identifier.fromNamespaceAndPath("killfeed", "killfeed"));

    /**
     * The killer is sent as a UTF-8 string, so only its text survives. The victim is sent through
     * the component stream codec, which keeps its styling.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, KillFeedPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, KillFeedPacket::killerName,
            ComponentSerialization.STREAM_CODEC, KillFeedPacket::victimName,
            KillFeedPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }

    /**
     * Reaches every player of the level's server, so deaths in other dimensions are seen there too,
     * and tells the KillFeedEvent listeners of the kill.
     */
    public static void sendToAllPlayers(ServerLevel world, String killerName, Component victimName) {
        KillFeedPacket packet = new KillFeedPacket(killerName, victimName);
        // The event fires once per call, before any sends, regardless of how many players are
        // online. Listeners see the kill even when nobody is connected.
        KillFeedEvent.EVENT.invoker().onKill(killerName, victimName);

        for (ServerPlayer player : PlayerLookup.all(world.getServer())) {
            ServerPlayNetworking.send(player, packet);
        }
    }

    /**
     * Unlike sendToAllPlayers, this does not fire KillFeedEvent.
     */
    public static void sendToPlayer(ServerPlayer player, String killerName, Component victimName) {
        KillFeedPacket packet = new KillFeedPacket(killerName, victimName);
        ServerPlayNetworking.send(player, packet);
    }
}

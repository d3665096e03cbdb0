/*
 * Payload carrying the four server kill-feed flags to clients. Its codec writes them as four
 * booleans in declaration order. Both send helpers read KillFeedServerConfig at call time, so
 * clients get the values current at the moment of sending. The type must be registered through
 * KillFeedNetworking before it is sent.
 */
package me.angel.killfeed.network;

import me.angel.killfeed.config.KillFeedServerConfig;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public record KillFeedConfigPacket(
        boolean killfeedEnabled,
        boolean showNonNamedEntities,
        boolean showPvPKills,
        boolean showEntityVsEntityKills
) implements CustomPacketPayload {

    /**
     * The identifier killfeed:killfeed_config links this payload to its registered codec and to
     * the client receiver.
     */
    public static final Type<KillFeedConfigPacket> ID =
            new Type<>(Identifier.fromNamespaceAndPath("killfeed", "killfeed_config"));

    /**
     * The order of the pairs is the wire order. The decoder reads the booleans back in the same
     * sequence and passes them to the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, KillFeedConfigPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, KillFeedConfigPacket::killfeedEnabled,
            ByteBufCodecs.BOOL, KillFeedConfigPacket::showNonNamedEntities,
            ByteBufCodecs.BOOL, KillFeedConfigPacket::showPvPKills,
            ByteBufCodecs.BOOL, KillFeedConfigPacket::showEntityVsEntityKills,
            KillFeedConfigPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        // Tells the networking layer which registered type, and so which codec, applies to this
        // payload.
        return ID;
    }

    /**
     * Reaches every player of the given level's server, whatever level they are in.
     */
    public static void sendToAllPlayers(ServerLevel world) {
        // The flags are read once per call, so every recipient gets the same values.
        KillFeedConfigPacket packet = new KillFeedConfigPacket(
                KillFeedServerConfig.isKillfeedEnabled(),
                KillFeedServerConfig.isShowNonNamedEntities(),
                KillFeedServerConfig.isShowPvPKills(),
                KillFeedServerConfig.isShowEntityVsEntityKills()
        );

        // PlayerLookup.all covers the whole server, not just the given level.
        for (ServerPlayer player : PlayerLookup.all(world.getServer())) {
            ServerPlayNetworking.send(player, packet);
        }
    }

    /**
     * Sends the same current-flag snapshot as sendToAllPlayers, but to a single player.
     */
    public static void sendToPlayer(ServerPlayer player) {
        KillFeedConfigPacket packet = new KillFeedConfigPacket(
                KillFeedServerConfig.isKillfeedEnabled(),
                KillFeedServerConfig.isShowNonNamedEntities(),
                KillFeedServerConfig.isShowPvPKills(),
                KillFeedServerConfig.isShowEntityVsEntityKills()
        );
        ServerPlayNetworking.send(player, packet);
    }
}

// Stand-in for Minecraft's command source: the player who runs a command.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    /**
     * Minecraft's command sources need not be players, but this stub always wraps one.
     */
    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public int permissionLevel() {
        return player.permissionLevel;
    }

    public ServerLevel getLevel() {
        return (ServerLevel) player.level();
    }

    public void sendSystemMessage(Component message) {
        player.sendSystemMessage(message);
    }
}

// Stand-in for Minecraft's server-side player: a permission level and the messages sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public int permissionLevel = 0;
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(String playerName, ServerLevel level) {
        super(playerName, level);
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }
}

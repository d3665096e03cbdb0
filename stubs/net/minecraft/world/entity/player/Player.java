// Stand-in for Minecraft's player: named by its player name.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String playerName;

    public Player(String playerName, Level level) {
        super("player", null, level);
        this.playerName = playerName;
    }

    @Override
    public Component getName() {
        return Component.literal(playerName);
    }
}

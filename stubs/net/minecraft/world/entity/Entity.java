// Stand-in for Minecraft's entity: a kind, an optional custom name and the level it is in.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    private final String kind;
    private final Component customName;
    public Level level;

    public Entity(String kind, Component customName, Level level) {
        this.kind = kind;
        this.customName = customName;
        this.level = level;
    }

    /**
     * The custom name when set, else the kind's name: zombie is Zombie, cave_spider is Cave spider.
     */
    public Component getName() {
        if (hasCustomName()) {
            return customName;
        }
        String name = kind.replace('_', ' ');
        return Component.literal(Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public Component getCustomName() {
        return customName;
    }

    public Level level() {
        return level;
    }
}

// Stand-in for Minecraft's level.
package net.minecraft.world.level;

public class Level {
    public final String name;

    public Level(String name) {
        this.name = name;
    }
}

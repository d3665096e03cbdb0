// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(String kind, Component customName, Level level) {
        super(kind, customName, level);
    }
}

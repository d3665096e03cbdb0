/*
 * Watches every living-entity death on the server and decides whether it becomes a kill-feed
 * entry, based on the server config flags. The cases are checked in order: player killed by
 * player, non-player killed by player, player killed by a non-player living entity, and non-player
 * killed by a non-player living entity. Each broadcast goes through
 * KillFeedPacket.sendToAllPlayers. The listener always returns true, so it never prevents a death;
 * it only observes and broadcasts.
 */
package me.angel.killfeed.events;

import me.angel.killfeed.config.KillFeedServerConfig;
import me.angel.killfeed.network.KillFeedPacket;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MobDeathHandler {

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damage) -> {

            // With the feed switched off, the death proceeds without any checks or broadcasts.
            if (!KillFeedServerConfig.isKillfeedEnabled()) {
                return true;
            }

            // PvP kills
            if (entity instanceof Player killedPlayer) {
                // getEntity is the entity credited with the damage, so a kill by a projectile is
                // credited to its shooter rather than the projectile itself.
                Entity source = damageSource.getEntity();

                if (source instanceof Player killerPlayer && KillFeedServerConfig.isShowPvPKills()) {
                    String killerName = killerPlayer.getName().getString();
                    // Both player names are flattened to plain strings, so any styling on them is
                    // dropped.
                    String killedName = killedPlayer.getName().getString();

                    Level level = entity.level();

                    if (level instanceof ServerLevel serverWorld) {
                        KillFeedPacket.sendToAllPlayers(serverWorld, killerName, Component.literal(killedName));
                    }
                    return true;
                }
                // Returning here keeps a hidden PvP kill from falling through to the
                // player-killed-by-entity branch. That branch would otherwise match the killer as
                // a LivingEntity and broadcast it anyway.
                if (source instanceof Player) {
                    // PvP kills are hidden
                    return true;
                }
            }

            // Mob death
            if (!(entity instanceof Player)) {
                Entity source = damageSource.getEntity();

                if (source instanceof Player player) {
                    String playerName = player.getName().getString();
                    Component entityName;

                    // Custom-named victims are always shown. Unnamed ones are shown by their type
                    // name only when showNonNamedEntities is on.
                    if (entity.hasCustomName()) {
                        entityName = entity.getCustomName();
                    } else {
                        if (KillFeedServerConfig.isShowNonNamedEntities()){
                            entityName = entity.getName();
                        } else {
                            return true;
                        }
                    }
                    
                    Level level = entity.level();

                    if (level instanceof ServerLevel serverWorld) {
                        KillFeedPacket.sendToAllPlayers(serverWorld, playerName, entityName);
                    }
                    return true;
                }
            }

            // Player killed by entity
            if (entity instanceof Player player) {
                Entity source = damageSource.getEntity();
                if (source instanceof LivingEntity attacker) {
                    Component attackerName;

                    if (attacker.hasCustomName()) {
                        attackerName = attacker.getCustomName();
                    } else {
                        if (KillFeedServerConfig.isShowNonNamedEntities()){
                            attackerName = attacker.getName();
                        } else {
                            return true;
                        }
                    }

                    Level level = entity.level();

                    if (level instanceof ServerLevel serverWorld) {
                        // The attacker's name becomes a plain string because the packet carries
                        // the killer as a String. Its styling is lost, while the victim is rebuilt
                        // as a literal.
                        KillFeedPacket.sendToAllPlayers(serverWorld, attackerName.getString(), Component.literal(player.getName().getString()));
                    }
                    return true;
                }
            }

            // Entity vs Entity
            {
                Entity source = damageSource.getEntity();
                if (source instanceof LivingEntity attacker && KillFeedServerConfig.isShowEntityVsEntityKills()) {
                    Component attackerName;

                    if (attacker.hasCustomName()) {
                        attackerName = attacker.getCustomName();
                    } else {
                        if (KillFeedServerConfig.isShowNonNamedEntities()){
                            attackerName = attacker.getName();
                        } else {
                            return true;
                        }
                    }

                    Component killedEntityName;
                    if (entity.hasCustomName()) {
                        killedEntityName = entity.getCustomName();
                    } else {
                        if (KillFeedServerConfig.isShowNonNamedEntities()){
                            killedEntityName = entity.getName();
                        } else {
                            return true;
                        }
                    }
                    
                    Level level = entity.level();
                    
                    if (level instanceof ServerLevel serverWorld) {
                        KillFeedPacket.sendToAllPlayers(serverWorld, attackerName.getString(), killedEntityName);
                    }
                }
            }
            // Deaths with no living source, or with entity-vs-entity kills hidden, end here
            // unannounced.
            return true;
        });
    }
}

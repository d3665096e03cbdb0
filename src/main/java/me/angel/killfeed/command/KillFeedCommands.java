/*
 * Builds the /killfeed command tree. It has a toggle for the whole feed and three filters
 * (non-named entities, PvP, entity vs entity), each of which takes an optional true/false argument
 * or flips its value when given none, plus a status report. Every change goes through a
 * KillFeedServerConfig setter, which also writes the server config file. The new settings are then
 * broadcast to all players with KillFeedConfigPacket, and the change is confirmed in chat in green
 * or red. The status branch only reads the four flags.
 */
package me.angel.killfeed.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import me.angel.killfeed.config.KillFeedServerConfig;
import me.angel.killfeed.network.KillFeedConfigPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionCheck;
import net.minecraft.server.permissions.PermissionLevel;

/**
 * Handles all KillFeed commands.
 */
public class KillFeedCommands {
    /**
     * Registers all KillFeed commands with the server command dispatcher.
     *
     * @param dispatcher the command dispatcher to register commands with
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check on the root literal hides the whole tree, including every subcommand,
        // from sources below command permission level 2.
        dispatcher.register(Commands.literal("killfeed")
            .requires(Commands.hasPermission(new PermissionCheck.Require(new Permission.HasCommandLevel(PermissionLevel.byId(2)))))

            .then(
                Commands.literal("toggle")
                    .executes(context -> {
                    // Toggle takes no argument: it reads the stored flag and writes its negation,
                    // so true becomes false, and the setter saves that to disk at once.
                    boolean newState = !KillFeedServerConfig.isKillfeedEnabled();
                    KillFeedServerConfig.setKillfeedEnabled(newState);

                    // Without a level no packet is sent, yet the setting is already saved and the
                    // chat confirmation below still goes out.
                    if (context.getSource().getLevel() != null) {
                        KillFeedConfigPacket.sendToAllPlayers(context.getSource().getLevel());
                    }

                    context.getSource().sendSystemMessage(
                        Component.literal("KillFeed " + (newState ? "enabled" : "disabled"))
                            .withStyle(newState ? ChatFormatting.GREEN : ChatFormatting.RED)
                    );

                    // Returning 1 reports a single success to Brigadier.
                    return 1;
                })
            )

            .then(
                Commands.literal("nonamed")
                    .then(Commands.argument("enabled", BoolArgumentType.bool())
                        .executes(context -> {
                        // With an explicit argument the flag is set outright, so repeating the
                        // same value leaves it unchanged instead of flipping it back.
                        boolean enabled = BoolArgumentType.getBool(context, "enabled");
                        KillFeedServerConfig.setShowNonNamedEntities(enabled);

                        if (context.getSource().getLevel() != null) {
                            KillFeedConfigPacket.sendToAllPlayers(context.getSource().getLevel());
                        }

                        context.getSource().sendSystemMessage(
                            Component.literal("Non-named entities " + (enabled ? "enabled" : "disabled") + " in killfeed")
                                .withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.RED)
                        );

                        return 1;
                    }))

                    .executes(context -> {
                    // This executes is attached to the nonamed literal itself, so a bare /killfeed
                    // nonamed flips the current value instead of failing for a missing argument.
                    boolean newState = !KillFeedServerConfig.isShowNonNamedEntities();
                    KillFeedServerConfig.setShowNonNamedEntities(newState);

                    if (context.getSource().getLevel() != null) {
                        KillFeedConfigPacket.sendToAllPlayers(context.getSource().getLevel());
                    }

                    context.getSource().sendSystemMessage(
                        Component.literal("Non-named entities " + (newState ? "enabled" : "disabled") + " in killfeed")
                            .withStyle(newState ? ChatFormatting.GREEN : ChatFormatting.RED)
                    );

                    return 1;
                })
            )

            .then(
                Commands.literal("pvp")
                    .then(Commands.argument("enabled", BoolArgumentType.bool())
                        .executes(context -> {
                        // The boolean argument accepts only true or false, and the value is stored
                        // and broadcast even if it already matches.
                        boolean enabled = BoolArgumentType.getBool(context, "enabled");
                        KillFeedServerConfig.setShowPvPKills(enabled);

                        if (context.getSource().getLevel() != null) {
                            KillFeedConfigPacket.sendToAllPlayers(context.getSource().getLevel());
                        }

                        context.getSource().sendSystemMessage(
                            Component.literal("PvP kills " + (enabled ? "enabled" : "disabled") + " in killfeed")
                                .withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.RED)
                        );

                        return 1;
                    }))

                    .executes(context -> {
                    // A bare /killfeed pvp flips the stored value, for example from true to false,
                    // then saves, broadcasts and confirms it like the other branches.
                    boolean newState = !KillFeedServerConfig.isShowPvPKills();
                    KillFeedServerConfig.setShowPvPKills(newState);

                    if (context.getSource().getLevel() != null) {
                        KillFeedConfigPacket.sendToAllPlayers(context.getSource().getLevel());
                    }

                    context.getSource().sendSystemMessage(
                        Component.literal("PvP kills " + (newState ? "enabled" : "disabled") + " in killfeed")
                            .withStyle(newState ? ChatFormatting.GREEN : ChatFormatting.RED)
                    );

                    return 1;
                })
            )

            .then(
                Commands.literal("entityvsentity")
                    .then(Commands.argument("enabled", BoolArgumentType.bool())
                        .executes(context -> {
                        // Sets the entity-vs-entity flag outright from the argument. The rest of
                        // the handler follows the same save, broadcast and confirm order.
                        boolean enabled = BoolArgumentType.getBool(context, "enabled");
                        KillFeedServerConfig.setShowEntityVsEntityKills(enabled);

                        if (context.getSource().getLevel() != null) {
                            KillFeedConfigPacket.sendToAllPlayers(context.getSource().getLevel());
                        }

                        context.getSource().sendSystemMessage(
                            Component.literal("Entity vs Entity kills " + (enabled ? "enabled" : "disabled") + " in killfeed")
                                .withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.RED)
                        );

                        return 1;
                    }))

                    .executes(context -> {
                    // With no argument this branch flips the stored entity-vs-entity flag.
                    boolean newState = !KillFeedServerConfig.isShowEntityVsEntityKills();
                    KillFeedServerConfig.setShowEntityVsEntityKills(newState);

                    if (context.getSource().getLevel() != null) {
                        KillFeedConfigPacket.sendToAllPlayers(context.getSource().getLevel());
                    }

                    context.getSource().sendSystemMessage(
                        Component.literal("Entity vs Entity kills " + (newState ? "enabled" : "disabled") + " in killfeed")
                            .withStyle(newState ? ChatFormatting.GREEN : ChatFormatting.RED)
                    );

                    return 1;
                })
            )

            .then(
                Commands.literal("status")
                    .executes(context -> {
                    // All four flags are read once before any message is built, and this branch
                    // changes no config and sends no packet.
                    boolean killfeedEnabled = KillFeedServerConfig.isKillfeedEnabled();
                    boolean nonNamedEnabled = KillFeedServerConfig.isShowNonNamedEntities();
                    boolean pvpEnabled = KillFeedServerConfig.isShowPvPKills();
                    boolean entityVsEntityEnabled = KillFeedServerConfig.isShowEntityVsEntityKills();

                    context.getSource().sendSystemMessage(
                        Component.literal("--= KillFeed Status =--")
                            .withStyle(ChatFormatting.GOLD)
                    );

                    context.getSource().sendSystemMessage(
                        Component.literal("KillFeed: " + (killfeedEnabled ? "Enabled" : "Disabled"))
                            .withStyle(killfeedEnabled ? ChatFormatting.GREEN : ChatFormatting.RED)
                    );

                    context.getSource().sendSystemMessage(
                        Component.literal("Non-named entities: " + (nonNamedEnabled ? "Enabled" : "Disabled"))
                            .withStyle(nonNamedEnabled ? ChatFormatting.GREEN : ChatFormatting.RED)
                    );

                    context.getSource().sendSystemMessage(
                        Component.literal("PvP kills: " + (pvpEnabled ? "Enabled" : "Disabled"))
                            .withStyle(pvpEnabled ? ChatFormatting.GREEN : ChatFormatting.RED)
                    );

                    context.getSource().sendSystemMessage(
                        Component.literal("Entity vs Entity kills: " + (entityVsEntityEnabled ? "Enabled" : "Disabled"))
                            .withStyle(entityVsEntityEnabled ? ChatFormatting.GREEN : ChatFormatting.RED)
                    );

                    // The status report is sent as five separate chat lines, a gold header and
                    // then one colored line per flag.
                    return 1;
                })
            )
        );
    }
}

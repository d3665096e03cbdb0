// Stand-in for the game and Fabric Loader: loads the mod and plays one singleplayer game from typed lines.
package net.fabricmc.loader.launch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class Launcher {
    public final MinecraftServer server;
    public final ServerPlayer player;
    private final Minecraft client = Minecraft.getInstance();
    private double mouseX;
    private double mouseY;

    /**
     * Arguments: the game directory (default run) and the player's name (default Steve).
     */
    public static void main(String[] args) throws IOException {
        loadMod(Path.of(args.length > 0 ? args[0] : "run"));
        Launcher game = new Launcher(args.length > 1 ? args[1] : "Steve");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.print(game.run(line));
            System.out.flush();
        }
    }

    /**
     * Runs the mod's main entrypoints, then its client ones, as Fabric does; once a process.
     */
    public static void loadMod(Path gameDir) {
        FabricLoader.getInstance().gameDir = gameDir;
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    /**
     * Starts a server in the game directory and joins the local player to its overworld.
     */
    public Launcher(String playerName) {
        server = new MinecraftServer(FabricLoader.getInstance().gameDir);
        CommandRegistrationCallback.EVENT.invoker().register(server.commands, null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        player = new ServerPlayer(playerName, server.levels.get("overworld"));
        server.players.add(player);
        client.player = player;
        client.gui.setScreen(null);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), null, server);
    }

    /**
     * Plays one typed line and returns what it printed.
     */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.trim().split(" +");
        Screen screenBefore = client.gui.screen();
        try {
            switch (words[0]) {
                case "" -> { }
                case "op" -> {
                    player.permissionLevel = Integer.parseInt(words[1]);
                    out.append(player.getName().getString()).append(" has permission level ").append(words[1]).append('\n');
                }
                case "kill" -> {
                    ServerLevel level = words.length > 3 ? level(words[3]) : (ServerLevel) player.level();
                    Entity killer = entity(words[1], level);
                    LivingEntity victim = (LivingEntity) entity(words[2], level);
                    // The damage is always 20 here, whereas in the game the event carries the
                    // amount of the killing hit.
                    boolean died = ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(victim, new DamageSource(killer), 20.0f);
                    out.append(victim.getName().getString()).append(died ? " died\n" : " did not die\n");
                }
                case "goto" -> {
                    player.level = level(words[1]);
                    out.append(player.getName().getString()).append(" is in ").append(words[1]).append('\n');
                }
                case "key" -> {
                    int key = Integer.parseInt(words[1]);
                    if (client.gui.screen() != null) {
                        client.gui.screen().keyPressed(new KeyEvent(key));
                    } else {
                        for (KeyMapping keyMapping : KeyMappingHelper.KEY_MAPPINGS) {
                            keyMapping.press(key);
                        }
                    }
                }
                case "click", "drag", "release" -> mouse(words[0], Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                case "frame" -> {
                    // One client tick runs before each drawn frame, whereas the game ticks 20
                    // times a second no matter how many frames it draws.
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(out);
                    DeltaTracker deltaTracker = new DeltaTracker() { };
                    HudElementRegistry.ELEMENTS.values().forEach(element -> element.extractRenderState(graphics, deltaTracker));
                    if (client.gui.screen() != null) {
                        // The partial tick is fixed at 0 here, whereas the game passes the
                        // fraction of a tick elapsed since the last one.
                        client.gui.screen().extractRenderState(graphics, (int) mouseX, (int) mouseY, 0.0f);
                    }
                }
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                default -> {
                    if (!line.trim().startsWith("/")) {
                        out.append("Unknown line: ").append(line).append('\n');
                    } else {
                        server.commands.execute(line.trim().substring(1), new CommandSourceStack(player));
                    }
                }
            }
        } catch (Exception e) {
            out.append(e.getMessage() != null ? e.getMessage() : e.toString()).append('\n');
        }
        for (Component message : player.messages) {
            out.append(message).append('\n');
        }
        player.messages.clear();
        Screen screen = client.gui.screen();
        if (screen != screenBefore) {
            out.append("Screen: ").append(screen == null ? "closed" : screen.title.getString()).append('\n');
        }
        return out.toString();
    }

    private ServerLevel level(String name) {
        ServerLevel level = server.levels.get(name);
        if (level == null) {
            throw new IllegalArgumentException("No level " + name + "; there are " + server.levels.keySet());
        }
        return level;
    }

    /**
     * - is no one, @Name a player (who joins that level if not online), zombie a mob, zombie:Bob a named mob.
     */
    private Entity entity(String spec, ServerLevel level) {
        if (spec.equals("-")) {
            return null;
        }
        if (spec.startsWith("@")) {
            for (ServerPlayer online : server.players) {
                if (online.getName().getString().equals(spec.substring(1))) {
                    return online;
                }
            }
            ServerPlayer other = new ServerPlayer(spec.substring(1), level);
            server.players.add(other);
            return other;
        }
        String[] kindAndName = spec.split(":", 2);
        return new LivingEntity(kindAndName[0], kindAndName.length > 1 ? Component.literal(kindAndName[1]) : null, level);
    }

    private void mouse(String action, double x, double y) {
        Screen screen = client.gui.screen();
        MouseButtonEvent event = new MouseButtonEvent(x, y, 0);
        if (screen != null) {
            switch (action) {
                case "click" -> screen.mouseClicked(event, false);
                // Drag deltas are the distance from the last typed mouse position, not motion the
                // game measured between events.
                case "drag" -> screen.mouseDragged(event, x - mouseX, y - mouseY);
                default -> screen.mouseReleased(event);
            }
        }
        mouseX = x;
        mouseY = y;
    }
}

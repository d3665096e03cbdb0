// Stand-in for Minecraft's server: a directory, an overworld and a nether, its players and commands.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final Path directory;
    public final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    public final List<ServerPlayer> players = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer(Path directory) {
        this.directory = directory;
        // This stub always makes these two levels, whereas Minecraft creates one per dimension,
        // three in a default world.
        for (String name : List.of("overworld", "the_nether")) {
            levels.put(name, new ServerLevel(this, name));
        }
    }

    public Path getServerDirectory() {
        return directory;
    }
}

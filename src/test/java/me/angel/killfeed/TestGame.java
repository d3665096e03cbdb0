package me.angel.killfeed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.angel.killfeed.config.KillFeedClientConfig;
import me.angel.killfeed.killfeed.KillFeedManager;

import net.fabricmc.loader.launch.Launcher;

/**
 * Loads the mod once per test run, as the launcher does, in a temporary game directory.
 */
final class TestGame {
    /**
     * Loaded once per JVM: a second loadMod would run the initializers again and add their
     * listeners to the static events twice.
     */
    static final Path DIR = loadMod();
    static final Path SERVER_CONFIG = DIR.resolve("config").resolve("killfeed-server.json");
    static final Path CLIENT_CONFIG = DIR.resolve("config").resolve("killfeed.json");

    private static Path loadMod() {
        try {
            Path dir = Files.createTempDirectory("killfeed");
            Launcher.loadMod(dir);
            return dir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A new server with the default settings, Steve joined at permission level 2, the feed empty,
     * on the left and at no custom position.
     */
    static Launcher start() throws IOException {
        // Written before the server starts so it loads the defaults; the client settings and the
        // feed are static and carry over between tests, so they are reset here.
        Files.writeString(SERVER_CONFIG, "{}");
        KillFeedClientConfig.setKillfeedOnRight(false);
        KillFeedClientConfig.setKillfeedPosition(-1, -1);
        KillFeedManager.clear();
        Launcher game = new Launcher("Steve");
        game.run("op 2");
        return game;
    }
}

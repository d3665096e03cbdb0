/*
 * Keeps the server's four kill-feed flags in a single ConfigData object and stores it as
 * killfeed-server.json under the server directory's config folder. initialize must run before load
 * or save, because it is what sets CONFIG_PATH. Until a file is loaded, the getters return
 * ConfigData's defaults, which are all true. Each setter rewrites the whole file right away.
 */
package me.angel.killfeed.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import me.angel.killfeed.KillFeed;

import net.minecraft.server.MinecraftServer;

/**
 * Simple server configuration for KillFeed that only manages server-side settings
 */
public class KillFeedServerConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Set only by initialize from the server directory; load and save both read it.
     */
    private static Path CONFIG_PATH;

    public static class ConfigData {
        boolean killfeedEnabled = true;
        boolean showNonNamedEntities = true;
        boolean showPvPKills = true;
        boolean showEntityVsEntityKills = true;
    }

    /**
     * Replaced as a whole when a file loads, so the getters always read whichever object was
     * assigned last.
     */
    private static ConfigData config = new ConfigData();

    public static void initialize(MinecraftServer server) {
        CONFIG_PATH = server.getServerDirectory().resolve("config").resolve("killfeed-server.json");
        load();
    }

    public static void load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                    ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
                    // An empty file yields null; keep the current settings then
                    if (loaded != null) {
                        config = loaded;
                    }
                }
            } else {
                // A missing file is created from the current in-memory settings.
                save();
            }
        } catch (IOException | JsonParseException e) {
            // A malformed or unreadable file is only logged, and the previous settings stay in
            // effect.
            KillFeed.LOGGER.error("Failed to load server config: ", e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                // Gson writes ConfigData's fields directly, so the file holds exactly the four
                // flags.
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            KillFeed.LOGGER.error("Failed to save server config: ", e);
        }
    }

    public static boolean isKillfeedEnabled() {
        return config.killfeedEnabled;
    }

    public static void setKillfeedEnabled(boolean enabled) {
        config.killfeedEnabled = enabled;
        save();
    }

    public static boolean isShowNonNamedEntities() {
        return config.showNonNamedEntities;
    }

    public static void setShowNonNamedEntities(boolean enabled) {
        config.showNonNamedEntities = enabled;
        save();
    }

    public static boolean isShowPvPKills() {
        return config.showPvPKills;
    }

    public static void setShowPvPKills(boolean enabled) {
        config.showPvPKills = enabled;
        save();
    }

    public static boolean isShowEntityVsEntityKills() {
        return config.showEntityVsEntityKills;
    }

    public static void setShowEntityVsEntityKills(boolean enabled) {
        config.showEntityVsEntityKills = enabled;
        save();
    }
}

/*
 * Holds the client's kill-feed settings in static fields and writes them to killfeed.json in the
 * Fabric config directory with Gson. load() reads back only the HUD placement, meaning the
 * right-side flag and the X/Y coordinates. The four feed flags start as true and change only
 * through updateFromServer, though save() writes them out as well. Both placement setters save at
 * once, and an X or Y of -1 stands for no custom position.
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

import net.fabricmc.loader.api.FabricLoader;

/**
 * Client configuration for KillFeed.
 */
public class KillFeedClientConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("killfeed.json");

    private static boolean killfeedEnabled = true;
    private static boolean showNonNamedEntities = true;
    private static boolean showPvPKills = true;
    private static boolean showEntityVsEntityKills = true;
    private static boolean killfeedOnRight = false;
    /**
     * -1 means no custom position, and isUsingCustomPosition treats any negative value the same
     * way.
     */
    private static int killfeedX = -1;
    private static int killfeedY = -1;

    public static void load() {
        try {
            // When the file is missing, save() creates it from the current values. A file that
            // exists but is empty makes Gson return null, which leaves every field unchanged.
            if (Files.exists(CONFIG_PATH)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                    ConfigData config = GSON.fromJson(reader, ConfigData.class);
                    if (config != null) {
                        // Falls back to ConfigData's default of false when the key is absent; the
                        // feed flags stored in the file are ignored here.
                        killfeedOnRight = config.killfeedOnRight;
                        // Only set position values if they were explicitly saved
                        if (config.killfeedX != null && config.killfeedY != null) {
                            killfeedX = config.killfeedX;
                            killfeedY = config.killfeedY;
                        } else {
                            // Use default positions
                            killfeedX = -1;
                            killfeedY = -1;
                        }
                    }
                }
            } else {
                save();
            }
        } catch (IOException | JsonParseException e) {
            // A malformed or unreadable file is only logged, the in-memory values are kept, and
            // the file is not rewritten.
            KillFeed.LOGGER.error("Failed to load client config: ", e);
        }
    }

    public static void save() {
        try {
            // Creates the config directory if it is missing, so the first save works on a fresh
            // setup.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                ConfigData config = new ConfigData();
                config.killfeedEnabled = killfeedEnabled;
                config.showNonNamedEntities = showNonNamedEntities;
                config.showPvPKills = showPvPKills;
                config.showEntityVsEntityKills = showEntityVsEntityKills;
                config.killfeedOnRight = killfeedOnRight;
                // The int values are boxed, so -1 is written explicitly. On reload the -1 pair is
                // non-null and is copied back, which still counts as no custom position.
                config.killfeedX = killfeedX;
                config.killfeedY = killfeedY;
                
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            KillFeed.LOGGER.error("Failed to save client config: ", e);
        }
    }

    /**
     * Gson's mirror of the file. X and Y are Integer so that a file without them reads as null,
     * which lets load tell that they were never saved.
     */
    private static class ConfigData {
        boolean killfeedEnabled = true;
        boolean showNonNamedEntities = true;
        boolean showPvPKills = true;
        boolean showEntityVsEntityKills = true;
        boolean killfeedOnRight = false;
        Integer killfeedX = null;
        Integer killfeedY = null;
    }

    /**
     * Replaces the four feed flags in memory only. Nothing is saved here, so these values reach
     * the file only on the next save() triggered by a placement change.
     */
    public static void updateFromServer(boolean killfeedEnabled, boolean showNonNamedEntities,
                                        boolean showPvPKills, boolean showEntityVsEntityKills) {
        KillFeedClientConfig.killfeedEnabled = killfeedEnabled;
        KillFeedClientConfig.showNonNamedEntities = showNonNamedEntities;
        KillFeedClientConfig.showPvPKills = showPvPKills;
        KillFeedClientConfig.showEntityVsEntityKills = showEntityVsEntityKills;
    }

    public static boolean isKillfeedEnabled() {
        return killfeedEnabled;
    }

    public static boolean isShowNonNamedEntities() {
        return showNonNamedEntities;
    }

    public static boolean isShowPvPKills() {
        return showPvPKills;
    }

    public static boolean isShowEntityVsEntityKills() {
        return showEntityVsEntityKills;
    }

    public static boolean isKillfeedOnRight() {
        return killfeedOnRight;
    }

    public static void setKillfeedOnRight(boolean onRight) {
        killfeedOnRight = onRight;
        save();
    }

    public static int getKillfeedX() {
        return killfeedX;
    }

    public static int getKillfeedY() {
        return killfeedY;
    }

    public static void setKillfeedPosition(int x, int y) {
        killfeedX = x;
        killfeedY = y;
        save();
    }

    /**
     * Both coordinates must be non-negative, so a position such as (10, -1) counts as default
     * placement.
     */
    public static boolean isUsingCustomPosition() {
        return killfeedX >= 0 && killfeedY >= 0;
    }
}

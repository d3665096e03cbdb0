package me.angel.killfeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import me.angel.killfeed.config.KillFeedClientConfig;
import me.angel.killfeed.events.KillFeedEvent;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class KillFeedServerTest {
    @Test
    void serverConfigIsWrittenOnStartAndReadBackByTheNext() throws Exception {
        TestGame.start();
        // Deleting the file before a new server starts makes that server write it again with the
        // defaults, PvP shown.
        Files.delete(TestGame.SERVER_CONFIG);
        Launcher game = new Launcher("Steve");
        assertTrue(Files.readString(TestGame.SERVER_CONFIG).contains("\"showPvPKills\": true"));

        game.run("op 2");
        game.run("/killfeed pvp false");
        assertTrue(Files.readString(TestGame.SERVER_CONFIG).contains("\"showPvPKills\": false"));

        // Keys left out of the file keep their defaults, so PvP stays enabled while the feed
        // itself is off.
        Files.writeString(TestGame.SERVER_CONFIG, "{\"killfeedEnabled\": false}");
        game = new Launcher("Steve");
        game.run("op 2");
        String status = game.run("/killfeed status");
        assertTrue(status.contains("[RED]KillFeed: Disabled\n"));
        assertTrue(status.contains("[GREEN]PvP kills: Enabled\n"));

        // Truncated JSON leaves the settings as the last server had them, so the feed stays
        // disabled.
        Files.writeString(TestGame.SERVER_CONFIG, "{\"killfeedEnabled\": true,");
        game = new Launcher("Steve");
        game.run("op 2");
        assertTrue(game.run("/killfeed status").contains("[RED]KillFeed: Disabled\n"));
    }

    @Test
    void toggleFlipsTheFeedAndThePlayersClientFollows() throws Exception {
        Launcher game = TestGame.start();
        // Each toggle answers in red or green, and the local player's client setting follows it.
        assertEquals("[RED]KillFeed disabled\n", game.run("/killfeed toggle"));
        assertFalse(KillFeedClientConfig.isKillfeedEnabled());
        assertEquals("[GREEN]KillFeed enabled\n", game.run("/killfeed toggle"));
        assertTrue(KillFeedClientConfig.isKillfeedEnabled());
    }

    @Test
    void eachFilterCommandSetsOrFlipsOnlyItsOwnSetting() throws Exception {
        Launcher game = TestGame.start();
        Map<String, BooleanSupplier> settings = Map.of(
                "nonamed", KillFeedClientConfig::isShowNonNamedEntities,
                "pvp", KillFeedClientConfig::isShowPvPKills,
                "entityvsentity", KillFeedClientConfig::isShowEntityVsEntityKills);
        // Map.of has no fixed order. Each pass ends with its own setting back on, so the check
        // that exactly one setting is off holds in any order.
        settings.forEach((command, setting) -> {
            assertTrue(game.run("/killfeed " + command + " false").startsWith("[RED]"));
            // Giving false a second time still leaves the setting false: when a value is given,
            // the command sets it rather than flipping it.
            game.run("/killfeed " + command + " false");
            assertFalse(setting.getAsBoolean());
            assertEquals(1, settings.values().stream().filter(other -> !other.getAsBoolean()).count());
            assertTrue(game.run("/killfeed " + command).startsWith("[GREEN]"));
            assertTrue(setting.getAsBoolean());
        });
    }

    @Test
    void statusAnswersFiveLinesAsTheSettingsStand() throws Exception {
        Launcher game = TestGame.start();
        game.run("/killfeed pvp false");
        assertEquals("[GOLD]--= KillFeed Status =--\n[GREEN]KillFeed: Enabled\n[GREEN]Non-named entities: Enabled\n"
                + "[RED]PvP kills: Disabled\n[GREEN]Entity vs Entity kills: Enabled\n", game.run("/killfeed status"));
    }

    @Test
    void eachKindOfKillReachesTheHud() throws Exception {
        // One kill of each kind: player kills mob, player kills named mob (shown as Bob), player
        // kills player, mob kills player, and mob kills mob. The feed lists them in the order they
        // happened.
        assertEquals(List.of("Steve ☠ Zombie", "Steve ☠ Bob", "Alex ☠ Steve", "Skeleton ☠ Steve", "Skeleton ☠ Pig"),
                shown(TestGame.start(), "@Steve zombie", "@Steve zombie:Bob", "@Alex @Steve", "skeleton @Steve", "skeleton pig"));
    }

    @Test
    void aJoiningPlayerReceivesTheServerSettings() throws Exception {
        TestGame.start();
        Files.writeString(TestGame.SERVER_CONFIG, "{\"showNonNamedEntities\": false, \"showPvPKills\": false}");
        // Every client flag is set to true first, so any false value can only come from the server
        // when Steve joins.
        KillFeedClientConfig.updateFromServer(true, true, true, true);
        new Launcher("Steve");
        assertFalse(KillFeedClientConfig.isShowNonNamedEntities());
        assertFalse(KillFeedClientConfig.isShowPvPKills());
        assertTrue(KillFeedClientConfig.isShowEntityVsEntityKills());
    }

    @Test
    void aKillFeedEventListenerHearsEachReportedKillOnce() throws Exception {
        Launcher game = TestGame.start();
        List<String> heard = new ArrayList<>();
        // The listener stays registered on the static event for the rest of the run. The killer
        // arrives as a String and the victim as a Component.
        KillFeedEvent.EVENT.register((killerName, victimName) -> heard.add(killerName + " killed " + victimName.getString()));
        game.run("kill @Steve zombie:Bob");
        game.run("kill skeleton @Steve");
        assertEquals(List.of("Steve killed Bob", "Skeleton killed Steve"), heard);
    }

    @Test
    void refusedCommandsChangeNothing() throws Exception {
        Launcher game = TestGame.start();
        assertEquals("Invalid boolean, expected true or false but found 'maybe'\n", game.run("/killfeed pvp maybe"));
        assertEquals("Unknown or incomplete command: killfeed reset\n", game.run("/killfeed reset"));
        // At level 1 the toggle node fails its requirement, and the dispatcher skips it as if it
        // were absent, so the answer is the unknown-command message.
        game.run("op 1");
        assertEquals("Unknown or incomplete command: killfeed toggle\n", game.run("/killfeed toggle"));
        // The file is still the {} written by TestGame.start, so none of the three refused
        // commands saved anything.
        assertEquals("{}", Files.readString(TestGame.SERVER_CONFIG));
        assertTrue(KillFeedClientConfig.isKillfeedEnabled() && KillFeedClientConfig.isShowPvPKills());
    }

    @Test
    void eachFilterHidesOnlyItsOwnKind() throws Exception {
        assertEquals(List.of("Steve ☠ Zombie"), shown(filtered("pvp"), "@Alex @Steve", "@Steve zombie"));
        // nonamed hides kills where either side is an unnamed mob. A named mob such as Bob still
        // shows, whether it is the killer or the victim.
        assertEquals(List.of("Steve ☠ Bob", "Bob ☠ Steve"),
                shown(filtered("nonamed"), "@Steve zombie", "@Steve zombie:Bob", "skeleton @Steve", "zombie:Bob @Steve"));
        // entityvsentity hides a mob killing a mob, but not a player killing a mob.
        assertEquals(List.of("Steve ☠ Pig"), shown(filtered("entityvsentity"), "skeleton pig", "@Steve pig"));

        Launcher game = TestGame.start();
        // A kill made while the feed is off is not kept, so turning the feed back on still gives
        // an empty frame.
        game.run("/killfeed toggle");
        game.run("kill @Steve zombie");
        game.run("/killfeed toggle");
        assertEquals("", game.run("frame"));
    }

    @Test
    void killsAndTogglesReachAPlayerInAnotherLevel() throws Exception {
        Launcher game = TestGame.start();
        // Steve moves to the nether, while the kill line below creates Alex in the overworld named
        // by its fourth word.
        game.run("goto the_nether");
        assertEquals(List.of("Alex ☠ Zombie"), shown(game, "@Alex zombie overworld"));

        // Index 1 is Alex, whom the kill line added after Steve. Alex is raised to level 2 so that
        // he can run the toggle.
        ServerPlayer operator = game.server.players.get(1);
        operator.permissionLevel = 2;
        // Alex runs the toggle, yet Steve's client follows, showing that the toggle reaches a
        // player in another level.
        game.server.commands.execute("killfeed toggle", new CommandSourceStack(operator));
        assertFalse(KillFeedClientConfig.isKillfeedEnabled());
    }

    private static Launcher filtered(String setting) throws Exception {
        Launcher game = TestGame.start();
        game.run("/killfeed " + setting + " false");
        return game;
    }

    /**
     * Runs the kills, then one frame, and gives the feed's lines as a person reads them.
     */
    private static List<String> shown(Launcher game, String... kills) {
        for (String kill : kills) {
            game.run("kill " + kill);
        }
        List<String> lines = new ArrayList<>();
        for (String line : game.run("frame").split("\n")) {
            if (line.startsWith("text ")) {
                // The first pattern drops "text", the position and the colour; the second drops
                // every bracketed tag. So "text 5,5 #ffffffff [YELLOW]Steve[RED] ☠ [WHITE]Zombie"
                // becomes "Steve ☠ Zombie".
                lines.add(line.replaceFirst("^text \\S+ \\S+ ", "").replaceAll("\\[[A-Z]+\\]", ""));
            }
        }
        return lines;
    }
}

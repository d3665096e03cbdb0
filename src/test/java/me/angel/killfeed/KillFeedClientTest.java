package me.angel.killfeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import me.angel.killfeed.config.KillFeedClientConfig;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;

class KillFeedClientTest {
    /**
     * The frame line for Steve killing a zombie, printed after the position: full white, with the
     * killer, skull and victim each behind its colour tag.
     */
    private static final String ZOMBIE = " #ffffffff [YELLOW]Steve[RED] ☠ [WHITE]Zombie\n";

    @Test
    void theFeedIsDrawnLeftRightAtItsPositionAndNotWhileOff() throws Exception {
        Launcher game = TestGame.start();
        game.run("kill @Steve zombie");
        assertEquals("text 5,5" + ZOMBIE, game.run("frame"));
        KillFeedClientConfig.setKillfeedOnRight(true);
        assertEquals("text 338,5" + ZOMBIE, game.run("frame"));
        // A set position wins over the side, so the entry is drawn at exactly 40,60 even though
        // the feed is still on the right.
        KillFeedClientConfig.setKillfeedPosition(40, 60);
        assertEquals("text 40,60" + ZOMBIE, game.run("frame"));
        // With the feed toggled off, the frame prints nothing, even for an entry added while it
        // was on.
        game.run("/killfeed toggle");
        assertEquals("", game.run("frame"));
    }

    @Test
    void theEditorMovesTheFeedAndOnlyDoneSavesIt() throws Exception {
        Launcher game = TestGame.start();
        game.run("key 75");
        assertTrue(game.run("frame").endsWith("Screen: KillFeed Position Editor\n"));
        game.run("click 10 10");
        // The drag runs from 10,10 to 105,55, a move of 95,45. The feed starts at 5,5, so it lands
        // at 100,50, the values checked in the saved file.
        game.run("drag 105 55");
        game.run("release 105 55");
        assertEquals("Screen: closed\n", game.run("click 200 190"));
        String saved = Files.readString(TestGame.CLIENT_CONFIG);
        assertTrue(saved.contains("\"killfeedX\": 100,\n  \"killfeedY\": 50"));

        game.run("key 75");
        game.run("frame");
        game.run("click 250 165");
        assertTrue(game.run("frame").contains("text 308,5 #ffffffff PlayerName ☠ Zombie\n"));
        // Key 256 is GLFW's Escape. It closes the editor without saving, so the file still matches
        // the copy read after Done.
        assertEquals("Screen: closed\n", game.run("key 256"));
        assertEquals(saved, Files.readString(TestGame.CLIENT_CONFIG));
    }

    @Test
    void onTheRightTheEditorOpensWithItsWholeBoxOnScreen() throws Exception {
        Launcher game = TestGame.start();
        KillFeedClientConfig.setKillfeedOnRight(true);
        game.run("key 75");
        String frame = game.run("frame");
        assertTrue(frame.contains("text 308,5 #ffffffff PlayerName ☠ Zombie\n"));
        assertTrue(frame.contains("fill 423,3 to 424,42 "));
        // Dragging from x 320 to x 300 moves the right-side preview 20 to the left, from 308 to
        // 288.
        game.run("click 320 10");
        game.run("drag 300 10");
        assertTrue(game.run("frame").contains("text 288,5 #ffffffff PlayerName ☠ Zombie\n"));
    }

    @Test
    void theClientConfigIsWrittenWhenMissingAndReadBack() throws Exception {
        TestGame.start();
        Files.delete(TestGame.CLIENT_CONFIG);
        KillFeedClientConfig.load();
        assertTrue(Files.readString(TestGame.CLIENT_CONFIG).contains("\"killfeedOnRight\": false"));

        Files.writeString(TestGame.CLIENT_CONFIG, "{\"killfeedOnRight\": true, \"killfeedX\": 40, \"killfeedY\": 60}");
        KillFeedClientConfig.load();
        assertTrue(KillFeedClientConfig.isKillfeedOnRight());
        assertEquals(40, KillFeedClientConfig.getKillfeedX());
        assertEquals(60, KillFeedClientConfig.getKillfeedY());

        // With truncated JSON, load keeps the values it already had, so the side stays on the
        // right from the previous file.
        Files.writeString(TestGame.CLIENT_CONFIG, "{\"killfeedOnRight\": false,");
        KillFeedClientConfig.load();
        assertTrue(KillFeedClientConfig.isKillfeedOnRight());
    }

    @Test
    void anEntryFadesInItsLastHalfSecondAndIsGoneAfterSix() throws Exception {
        Launcher game = TestGame.start();
        game.run("kill @Steve zombie");
        game.run("wait 5550");
        String frame = game.run("frame");
        // "text 5,5 #" is 10 characters long, so this reads the two hex digits at indexes 10 and
        // 11, the alpha of the entry's colour.
        int alpha = Integer.parseInt(frame.substring("text 5,5 #".length(), "text 5,5 #".length() + 2), 16);
        assertTrue(alpha > 0 && alpha < 0xFF, frame);
        // The two waits add up to 5550 + 500 = 6050 ms, which is past six seconds, so the entry is
        // gone.
        game.run("wait 500");
        assertEquals("", game.run("frame"));
    }
}

/*
 * Client-side store of formatted kill messages. addKill builds a "killer ☠ victim" line, stamps it
 * with wall-clock time, and prunes expired entries; the renderer reads the list through
 * getEntries. The copy-on-write list lets rendering iterate while entries are added or removed,
 * without a ConcurrentModificationException.
 */
package me.angel.killfeed.killfeed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class KillFeedManager {
    /**
     * An entry counts as expired only once strictly more than 6000 ms have passed since it was
     * created.
     */
    public static final int MESSAGE_LIFETIME_MS = 6000;
    private static final List<KillFeedEntry> killFeedEntries = new CopyOnWriteArrayList<>();

    public static class KillFeedEntry {
        public final Component message;
        public final long timestamp;

        public KillFeedEntry(Component message) {
            this.message = message;
            this.timestamp = System.currentTimeMillis();
        }

        public boolean isExpired() {
            return System.currentTimeMillis() - timestamp > MESSAGE_LIFETIME_MS;
        }
    }

    public static void addKill(String playerName, Component mobNameText) {
        Component message = Component.literal(playerName)
                .withStyle(ChatFormatting.YELLOW)
                .append(Component.literal(" \u2620 ").withStyle(ChatFormatting.RED))
                .append(Component.literal("")
                        .append(mobNameText)
                        .withStyle(ChatFormatting.WHITE));

        killFeedEntries.add(new KillFeedEntry(message));
        // Pruning happens only when a kill is added. With no new kills, stale entries stay in the
        // list, so readers must check isExpired themselves.
        removeExpiredEntries();
    }

    private static void removeExpiredEntries() {
        killFeedEntries.removeIf(KillFeedEntry::isExpired);
    }

    /**
     * Returns the live list rather than a copy. Each iteration works on a snapshot taken when the
     * iterator was created.
     */
    public static List<KillFeedEntry> getEntries() {
        return killFeedEntries;
    }

    public static void clear() {
        killFeedEntries.clear();
    }
}

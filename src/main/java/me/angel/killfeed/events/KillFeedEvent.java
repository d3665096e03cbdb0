/*
 * Server-side callback for kill-feed entries. Each registered listener receives the killer's plain
 * name and the victim's text component.
 */
package me.angel.killfeed.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.network.chat.Component;

public interface KillFeedEvent {

    /**
     * The invoker calls every listener in registration order. With no listeners registered,
     * invoking it does nothing.
     */
    Event<KillFeedEvent> EVENT = EventFactory.createArrayBacked(KillFeedEvent.class,
            (listeners) -> (killerName, victimName) -> {
                for (KillFeedEvent listener : listeners) {
                    listener.onKill(killerName, victimName);
                }
            });

    void onKill(String killerName, Component victimName);
}

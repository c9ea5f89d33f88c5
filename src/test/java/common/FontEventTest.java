/*
 * Shows that a FontEvent posted on an EventBus reaches a subscriber that listens for ChangeEvent,
 * together with the action it was given.
 */
package common;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FontEventTest {

    public static class ChangeSubscriber {
        /**
         * Records each received action in delivery order.
         */
        final List<String> actions = new ArrayList<>();

        @Subscribe
        public void onEvent(ChangeEvent event) {
            actions.add(event.getAction());
        }
    }

    @Test
    public void changeSubscribersReceiveTheActionAFontEventCarries() {
        // The bookmark lists subscribe to ChangeEvent; the reader posts FontEvent "kS1O".
        EventBus bus = EventBus.builder().build();
        // A fresh bus is built instead of the default one, so only this subscriber is registered
        // on it.
        ChangeSubscriber subscriber = new ChangeSubscriber();
        bus.register(subscriber);
        FontEvent event = new FontEvent();
        event.setAction("kS1O");
        // By default the post is delivered on the calling thread, so the list is filled when post
        // returns. The FontEvent reaches the ChangeEvent method through the bus's event
        // inheritance, which is on by default and delivers an event to subscribers of its
        // supertypes.
        bus.post(event);
        assertEquals(List.of("kS1O"), subscriber.actions);
    }
}

/*
 * Copy-on-write, so listeners may join or leave during a send; each send walks a snapshot in
 * registration order.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The registered listeners; each event goes to every one of them. */
public class ListenerSet extends CopyOnWriteArrayList<EventListener> {
    public void sendEvent(int eventFlag, Object event) {
        send(null, eventFlag, event);
    }

    void send(EventTime time, int id, Object event) {
        for (EventListener l : this) l.onEvent(time, id, event);
    }
}

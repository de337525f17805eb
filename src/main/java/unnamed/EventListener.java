/*
 * One callback for every event; the int id tells kinds apart.
 */
package unnamed;

/** Receives player and analytics events; time is set for analytics events only. */
public interface EventListener {
    void onEvent(EventTime time, int id, Object event);
}

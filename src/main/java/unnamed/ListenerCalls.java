package unnamed;

/**
 * Forwards a player event to one listener with a null event time.
 */
public final class ListenerCalls {
    /** A plain player event goes to the listener as id 0. */
    public static void deliver(EventListener listener, PlayerEvent event) {
        listener.onEvent(null, 0, event);
    }
}

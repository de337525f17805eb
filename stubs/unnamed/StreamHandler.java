package unnamed;

/** Stand-in for the Flutter engine's event-channel stream handler. */
public interface StreamHandler {
    void onListen(Object arguments, EventSink sink);

    void onCancel(Object arguments);
}

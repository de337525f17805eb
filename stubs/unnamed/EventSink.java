/*
 * Keeps events in a list; Flutter's EventSink sends them to Dart and also has error and
 * endOfStream.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Flutter engine's event sink: keeps each event sent to the Dart side. */
public final class EventSink {
    public final List events = new ArrayList();

    public final void success(Object event) {
        events.add(event);
    }
}

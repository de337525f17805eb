/*
 * PlaybackFailure subtype that carries only a message and adds no fields.
 */
package unnamed;

/** The server refused a non-TCP transport (461). */
public final class TransportFailure extends PlaybackFailure {
    public TransportFailure(String message) {
        super(message);
    }
}

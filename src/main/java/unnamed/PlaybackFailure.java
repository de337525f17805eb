/*
 * Checked exception built from either a message or an underlying cause.
 */
package unnamed;

/** An RTSP session failure, reported to the session listener. */
public class PlaybackFailure extends Exception {
    public PlaybackFailure(String message) {
        super(message);
    }

    public PlaybackFailure(Throwable cause) {
        super(cause);
    }
}

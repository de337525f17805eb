/*
 * RtspSession.dispatchError calls onSessionError with the error's own message.
 */
package unnamed;

/** Told of an RTSP session's errors. */
public interface SessionListener {
    void onSessionError(String message, Throwable error);
}

/*
 * Immutable pair from RtspUtil.parseSessionHeader; timeoutMs is already converted from seconds.
 */
package unnamed;

/** A Session header: id and timeout. */
public final class SessionInfo {
    public final String id;
    public final long timeoutMs;

    public SessionInfo(String id, long timeoutMs) {
        this.id = id;
        this.timeoutMs = timeoutMs;
    }
}

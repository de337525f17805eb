/*
 * Sends a types list computed before posting, unchanged; kind is stored but run never reads it,
 * and second must be a List.
 */
package unnamed;

import java.util.List;

/** kind 9: the monitor sends the given list of connection types. */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PostRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        ((NetworkMonitor) first).send((List) second);
    }
}

/*
 * run ignores kind and reads fresh types from the monitor's connectivity helper, so the list sent
 * reflects the network when the task runs, not when it was posted.
 */
package unnamed;

/** kind 5: the monitor sends the default network's current connection types. */
public final class PostDelayedRunnable implements Runnable {
    public final int kind;
    public final Object first;

    public PostDelayedRunnable(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final void run() {
        NetworkMonitor monitor = (NetworkMonitor) first;
        monitor.send(monitor.connectivity.currentTypes());
    }
}

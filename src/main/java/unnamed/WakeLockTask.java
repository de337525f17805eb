/*
 * Wraps the WakeLockManager and is posted with each release request.
 */
package unnamed;

public class WakeLockTask {
    public final WakeLockManager manager;

    public WakeLockTask(WakeLockManager manager) {
        this.manager = manager;
    }
}

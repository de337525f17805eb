/*
 * Acquires and releases a partial wake lock. Each release request is posted to the main looper
 * with a fresh AtomicBoolean, and a later acquire sets the latest flag to false.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import java.util.concurrent.atomic.AtomicBoolean;

/** Holds a partial wake lock; a release runs on its own thread unless it is wanted again first. */
public class WakeLockManager {
    public final PowerManager.WakeLock wakeLock;
    public AtomicBoolean pendingRelease;
    final Handler handler = new Handler(Looper.getMainLooper());

    public WakeLockManager(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:wake");
        // One release frees it however often it was acquired.
        wakeLock.setReferenceCounted(false);
    }

    /**
     * synchronized, so replacing pendingRelease and acquiring cannot interleave between threads.
     */
    public synchronized void setStayAwake(boolean stayAwake) {
        if (stayAwake) {
            if (pendingRelease != null) pendingRelease.set(false);
            wakeLock.acquire();
        } else {
            // Each release gets its own flag, so an acquire clears only the most recently posted
            // release.
            pendingRelease = new AtomicBoolean(true);
            handler.post(new AudioMixerRunnable(10, new WakeLockTask(this), pendingRelease));
        }
    }
}

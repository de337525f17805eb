/*
 * Each run calls session.send(4, null, session.uri) and then reposts itself on the main-looper
 * handler. Once posted, it repeats every intervalMs until the handler's callbacks for it are
 * removed; run never sets started.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Sends OPTIONS with the session id every interval, on the main looper. */
public final class KeepAliveMonitor implements Runnable {
    final RtspSession session;
    final long intervalMs;
    public boolean started;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public KeepAliveMonitor(RtspSession session, long intervalMs) {
        this.session = session;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        session.send(4, null, session.uri);
        handler.postDelayed(this, intervalMs);
    }
}

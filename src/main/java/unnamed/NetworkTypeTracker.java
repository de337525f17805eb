/*
 * Registers its receiver in the constructor, so tracking starts at creation. networkType is
 * volatile, so values stored by callbacks on the main thread are seen by readers on other threads.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

/** Keeps the active network's type, worked out again on each connectivity broadcast (kind 0). */
public final class NetworkTypeTracker {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile int networkType;

    public NetworkTypeTracker(Context context) {
        context.registerReceiver(new NetworkReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }
}

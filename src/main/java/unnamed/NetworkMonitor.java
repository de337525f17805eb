/*
 * onListen stores the sink and registers a default-network callback built on this monitor;
 * onCancel unregisters it and clears both references. send is the only path to the sink and
 * ignores calls when no listener is attached, so posted tasks may invoke it at any time.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** The connectivity event channel: while the Dart side listens, sends it the connection types. */
public final class NetworkMonitor implements StreamHandler {
    public final ConnectivityHelper connectivity;
    /**
     * Built on the main looper, so posted sends reach the sink on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EventSink sink;
    public NetworkCallbackListener callback;

    public NetworkMonitor(Context context) {
        connectivity = new ConnectivityHelper((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    @Override
    public final void onListen(Object arguments, EventSink sink) {
        this.sink = sink;
        callback = new NetworkCallbackListener(this);
        connectivity.manager.registerDefaultNetworkCallback(callback);
    }

    @Override
    public final void onCancel(Object arguments) {
        connectivity.manager.unregisterNetworkCallback(callback);
        callback = null;
        // Tasks still posted send nothing once the sink is gone.
        sink = null;
    }

    public final void send(List types) {
        if (sink != null) sink.success(types);
    }
}

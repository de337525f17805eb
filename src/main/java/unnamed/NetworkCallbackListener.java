/*
 * Forwards network callbacks to the owning NetworkMonitor by posting work to its handler.
 * Availability and capability changes post a PostRunnable with code 9 carrying the network's
 * transport list, and loss posts a PostDelayedRunnable with code 5 after 500 ms.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;

public final class NetworkCallbackListener extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor owner;

    public NetworkCallbackListener(final NetworkMonitor owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAvailable(final Network network) {
        final NetworkMonitor networkMonitor = owner;
        final ArrayList transports = ConnectivityHelper.typesOf(
                networkMonitor.connectivity.manager.getNetworkCapabilities(network));
        networkMonitor.handler.post(
                new PostRunnable(9, networkMonitor, transports)
        );
    }

    @Override
    public final void onLost(final Network network) {
        final NetworkMonitor networkMonitor = owner;
        networkMonitor.handler.postDelayed(new PostDelayedRunnable(5, networkMonitor), 500L);
    }

    @Override
    public final void onCapabilitiesChanged(final Network network, final NetworkCapabilities caps) {
        final NetworkMonitor networkMonitor = owner;
        networkMonitor.connectivity.getClass();
        final ArrayList transports = ConnectivityHelper.typesOf(caps);
        networkMonitor.handler.post(
                new PostRunnable(9, networkMonitor, transports)
        );
    }
}

/*
 * Turns a network's transports into the string labels used for connectivity reports. A network may
 * report several transports, so the list can hold several labels, always in the order wifi,
 * ethernet, vpn, mobile, bluetooth.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.ArrayList;

public final class ConnectivityHelper {
    public final ConnectivityManager manager;

    public ConnectivityHelper(ConnectivityManager manager) {
        this.manager = manager;
    }

    /** The connection types of the capabilities' transports; "none" for no network. */
    public static ArrayList typesOf(NetworkCapabilities caps) {
        ArrayList types = new ArrayList();
        if (caps == null) {
            types.add("none");
            return types;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) types.add("wifi");
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) types.add("ethernet");
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) types.add("vpn");
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) types.add("mobile");
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) types.add("bluetooth");
        // Transports outside the five checked still yield ["other"], so the list is never empty.
        if (types.isEmpty()) types.add("other");
        return types;
    }

    /** The default network's types. */
    public final ArrayList currentTypes() {
        return typesOf(manager.getNetworkCapabilities(manager.getActiveNetwork()));
    }
}

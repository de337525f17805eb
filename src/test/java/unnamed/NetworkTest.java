package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import com.butterfly.butterfly_gamelife.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    final Context context = RuntimeEnvironment.getApplication();
    final ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");

    void activeNetwork(int type, int subtype, boolean connected) {
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, subtype, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    void displayInfo(int overrideType) {
        shadowOf((TelephonyManager) context.getSystemService("phone")).setTelephonyDisplayInfo(
                ShadowTelephonyManager.createTelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, overrideType));
    }

    @Test
    public void broadcastUpdatesNetworkType() {
        NetworkTypeTracker tracker = new NetworkTypeTracker(context);
        activeNetwork(ConnectivityManager.TYPE_WIFI, 0, true);
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tracker.networkType);
        // 4G goes through the display info: NR NSA gives 10
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        displayInfo(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA);
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, tracker.networkType);
    }

    @Test
    public void typeMappingRules() {
        NetworkTypeTracker tracker = new NetworkTypeTracker(context);
        NetworkReceiver receiver = new NetworkReceiver(tracker);
        displayInfo(TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE);
        int[][] cases = { // type, subtype, connected, expected
            {ConnectivityManager.TYPE_MOBILE, 0, 0, 1}, {ConnectivityManager.TYPE_WIMAX, 0, 1, 5},
            {ConnectivityManager.TYPE_ETHERNET, 0, 1, 7}, {ConnectivityManager.TYPE_VPN, 0, 1, 8},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 1, 3},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, 1, 4},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 1, 5},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_IWLAN, 1, 2},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, 1, 9},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, 1, 6}};
        for (int[] c : cases) {
            activeNetwork(c[0], c[1], c[2] == 1);
            new AudioMixerRunnable(0, receiver, context).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.toString(c), c[3], tracker.networkType);
        }
        shadowOf(manager).setActiveNetworkInfo(null);
        new AudioMixerRunnable(0, receiver, context).run();
        assertEquals(1, tracker.networkType);
        // NR is 0 below API 29
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        new AudioMixerRunnable(0, receiver, context).run();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        assertEquals(0, tracker.networkType);
    }

    @Test
    public void connectivityEventsReachTheDartSide() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventSink sink = activity.flutterEngine.listen("connectivity_status", null);
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        Network network = manager.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(network, caps);
        shadowOf(Looper.getMainLooper()).idle();
        sink.events.clear();
        callback.onAvailable(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Arrays.asList("wifi")), sink.events);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        callback.onCapabilitiesChanged(network, vpn);
        shadowOf(manager).setActiveNetworkInfo(null);
        callback.onLost(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(Arrays.asList("wifi", "vpn"), sink.events.get(1));
        assertEquals(2, sink.events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("none"), sink.events.get(2));
        callback.onLost(network);
        activity.flutterEngine.cancel("connectivity_status", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, sink.events.size());
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }
}

/*
 * Fakes the active NetworkInfo and the telephony display info, then checks the code
 * NetworkTypeTracker stores after a connectivity broadcast, including how the SDK level changes
 * the rules. It also checks the lists that MainActivity's connectivity_status stream sends as its
 * registered NetworkCallback is driven.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.*;
import android.os.*;
import android.telephony.TelephonyManager;
import com.butterfly.butterfly_gamelife.MainActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    Context context = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);

    // type < 0: no network; override: the display info's override type.
    void set(int type, int sub, int override) {
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, sub, true, NetworkInfo.State.CONNECTED));
        // The display info's network type is always 13; only its override changes between cases.
        shadowOf(context.getSystemService(TelephonyManager.class)).setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, override));
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void sdk(int v) {
        // The new level persists after the call, so kind0Rules sets 35 again once its cases are
        // read.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", v);
    }

    int kind0(NetworkTypeTracker t, int type, int sub, int override) {
        set(type, sub, override);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric delivers the broadcast through the main looper, so networkType only changes
        // after the looper runs.
        idle(0);
        return t.networkType;
    }

    @Test
    public void broadcastStoresType() {
        NetworkTypeTracker t = new NetworkTypeTracker(context);
        assertEquals(2, kind0(t, 1, 0, 0));
        assertEquals(10, kind0(t, 0, 13, 3));
    }

    @Test
    public void kind0Rules() {
        NetworkTypeTracker t = new NetworkTypeTracker(context);
        assertEquals(1, kind0(t, -1, 0, 0));
        assertEquals(7, kind0(t, 9, 0, 0));
        assertEquals(8, kind0(t, 7, 0, 0));
        assertEquals(3, kind0(t, 0, 2, 0));
        assertEquals(4, kind0(t, 0, 3, 0));
        assertEquals(2, kind0(t, 0, 18, 0));
        assertEquals(6, kind0(t, 0, 0, 0));
        assertEquals(9, kind0(t, 0, 20, 0));
        // Subtype 13 gives 5 with override 0 but 10 with override 4, and also with 3 in
        // broadcastStoresType, so the override is checked on top of the subtype.
        assertEquals(5, kind0(t, 0, 13, 0));
        assertEquals(10, kind0(t, 0, 13, 4));
        // With SDK_INT 30 the same inputs give 5 instead of 10, and with 28 subtype 20 gives 0
        // instead of 9.
        sdk(30);
        int lte = kind0(t, 0, 13, 4);
        sdk(28);
        int nr = kind0(t, 0, 20, 0);
        sdk(35);
        assertEquals(asList(5, 0), asList(lte, nr));
    }

    @Test
    public void monitorSendsTypes() {
        // setup creates the activity, which registers its handlers on the engine; listen starts
        // the stream, which registers the callback taken below.
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().flutterEngine;
        List events = engine.listen("connectivity_status", null).events;
        ConnectivityManager.NetworkCallback cb = shadowOf(cm).getNetworkCallbacks().iterator().next();
        Network net = ShadowNetwork.newInstance(5);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Transports 0 and 4 are expected to come out as vpn then mobile.
        shadowOf(caps).addTransportType(0);
        shadowOf(caps).addTransportType(4);
        shadowOf(cm).setNetworkCapabilities(net, caps);
        cb.onAvailable(net);
        cb.onCapabilitiesChanged(net, ShadowNetworkCapabilities.newInstance());
        set(-1, 0, 0);
        cb.onLost(net);
        // There is no event for the loss by 499 ms; the none list arrives only at 500, so a loss
        // is reported after a delay.
        idle(499);
        assertEquals(asList(asList("vpn", "mobile"), asList("other")), events);
        idle(1);
        assertEquals(asList("none"), events.get(2));
        cb.onLost(net);
        // Cancelling before the second loss's delay ends drops its report and unregisters the
        // callback.
        engine.cancel("connectivity_status", null);
        idle(1000);
        assertEquals(3, events.size());
        assertEquals(0, shadowOf(cm).getNetworkCallbacks().size());
    }
}

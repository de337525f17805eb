/*
 * Registers a one-shot telephony callback on the context's main executor. The first display-info
 * report stores 10 or 5 in the tracker and unregisters the callback, so later changes need another
 * update call. Any RuntimeException from the lookup or the registration stores 5 at once instead.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/** API 31+: tells 5G NSA (10) from 4G (5) by the telephony display info. */
public final class Api31Network extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeTracker tracker;
    public final TelephonyManager telephony;

    public Api31Network(NetworkTypeTracker tracker, TelephonyManager telephony) {
        this.tracker = tracker;
        this.telephony = telephony;
    }

    public static void update(Context context, NetworkTypeTracker tracker) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The callback gets the same TelephonyManager so that it can unregister itself after
            // one report.
            telephony.registerTelephonyCallback(context.getMainExecutor(), new Api31Network(tracker, telephony));
        } catch (RuntimeException e) {
            // Without the display info the network counts as 4G.
            tracker.updateNetworkType(5);
        }
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        tracker.updateNetworkType(override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE ? 10 : 5);
        telephony.unregisterTelephonyCallback(this);
    }
}

/*
 * Does no work in onReceive itself; it posts a kind 0 task with the receiving context onto the
 * tracker's main-looper handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NetworkReceiver extends BroadcastReceiver {
    public final NetworkTypeTracker owner;

    public NetworkReceiver(NetworkTypeTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.handler.post(new AudioMixerRunnable(0, this, context));
    }
}

/*
 * Each public method posts a task carrying a kind from 6 to 9 and its argument, so the listener
 * work runs on the handler's thread in posting order, not on the caller's.
 */
package unnamed;

import android.os.Handler;

/** Posts a video renderer's events on the handler, for the listener. */
public class ListenerRelay {
    public final Handler handler;
    public final PlayerListener listener;

    public ListenerRelay(Handler handler, PlayerListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void event(PlayerEvent e) { post(6, e); }

    public void videoSizeChanged(VideoSize s) { post(7, s); }

    public void inputFormatChanged(TrackFormat f) { post(8, f); }

    public void disabled(DecoderCounters c) { post(9, c); }

    void post(int kind, Object arg) {
        handler.post(new AudioMixerRunnable(kind, this, arg));
    }
}

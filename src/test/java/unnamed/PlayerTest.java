/*
 * Robolectric tests of player plumbing. ListenerRelay posts renderer callbacks to the main looper,
 * where PlayerListener updates PlayerCore and reports to its listeners. WakeLockManager holds or
 * lets go of a wake lock through a worker thread. A Typeface callback is posted, an
 * AudioMixerRunnable hands over its payload, and DecoderWrapper counts pending output buffers.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.Typeface;
import android.media.*;
import android.os.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    Handler main = new Handler(Looper.getMainLooper());

    @Test
    public void rendererEvents() {
        PlayerCore p = new PlayerCore();
        List<Object[]> got = new ArrayList<>();
        // One listener sits in all three lists and records each call's three arguments.
        EventListener l = (t, id, e) -> got.add(new Object[] {t, id, e});
        p.eventListener = l;
        p.listeners.add(l);
        p.analyticsCollector.listeners.add(l);
        // Analytics events take the playing period set here, which the last check relies on.
        PeriodId id0 = p.analyticsCollector.queueTracker.playingPeriodId = new PeriodId();
        ListenerRelay r = new ListenerRelay(main, new PlayerListener(p));
        PlayerEvent ev = new PlayerEvent();
        VideoSize s = new VideoSize();
        r.event(ev);
        r.videoSizeChanged(s);
        r.inputFormatChanged(new TrackFormat());
        // The relay only posts, so nothing reaches PlayerCore until the main looper runs.
        assertTrue(got.isEmpty());
        idleMainLooper();
        assertNotNull(p.videoFormat);
        r.disabled(new DecoderCounters());
        idleMainLooper();
        // got holds, in order, the raw event, a size change with id 25 wrapping s, and then ids
        // 1017 and 1020; disabling also clears videoFormat.
        assertSame(ev, got.get(0)[2]);
        assertEquals(25, got.get(1)[1]);
        assertSame(s, ((VideoSizeEvent) got.get(1)[2]).videoSize);
        assertSame(s, p.videoSize);
        assertEquals(1017, got.get(2)[1]);
        assertEquals(1020, got.get(3)[1]);
        assertSame(id0, ((EventTime) got.get(3)[0]).periodId);
        assertNull(p.videoFormat);
    }

    @Test
    public void wakeLock() throws Exception {
        WakeLockManager m = new WakeLockManager(RuntimeEnvironment.getApplication());
        m.setStayAwake(true);
        PowerManager.WakeLock w = ShadowPowerManager.getLatestWakeLock();
        m.setStayAwake(false);
        // A release followed at once by a new request leaves the lock held once the looper runs.
        m.setStayAwake(true);
        idleMainLooper();
        assertTrue(w.isHeld());
        m.setStayAwake(false);
        synchronized (m) {
            idleMainLooper(); // release thread waits
            // Requesting again while the worker is blocked on m's monitor must keep the lock held
            // after the worker proceeds.
            m.setStayAwake(true);
        }
        join();
        assertTrue(w.isHeld());
        m.setStayAwake(false);
        idleMainLooper();
        join();
        assertFalse(w.isHeld());
    }

    /**
     * Waits up to 2 s for each thread whose name ends in LockManager, so the held checks don't
     * race the worker.
     */
    static void join() throws Exception {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().endsWith("LockManager")) t.join(2000);
    }

    @Test
    public void callbacks() {
        Object[] g = new Object[2];
        new TypefaceCallback() {
            public void onTypefaceRetrieved(Typeface t) { g[0] = t; }
        }.callbackSuccessAsync(Typeface.DEFAULT, main);
        // The callback is posted to main, so nothing is set before the looper runs.
        assertNull(g[0]);
        idleMainLooper();
        assertSame(Typeface.DEFAULT, g[0]);
        UpdatePayload u = new UpdatePayload();
        new AudioMixerRunnable(1, (UpdateReceiver) x -> g[1] = x, u).run();
        assertSame(u, g[1]);
    }

    @Test
    public void outputBuffer() throws Exception {
        ShadowMediaCodec.addDecoder("video/avc",
                new ShadowMediaCodec.CodecConfig(8, 8, (a, b) -> b.put(a)));
        MediaCodec c = MediaCodec.createDecoderByType("video/avc");
        c.configure(new MediaFormat(), null, null, 0);
        c.start();
        List<String> log = new ArrayList<>();
        DecoderWrapper d = new DecoderWrapper(c, new ObservableDelegate(0) {
            public void afterChange(PropertyRef p, Object o, Object n) { log.add(p.name + o + n); }
        });
        MediaCodec.BufferInfo i = new MediaCodec.BufferInfo();
        // Nothing is queued yet, so there is no output buffer and the count doesn't change.
        assertNull(d.dequeueOutputBuffer(i, 0));
        c.queueInputBuffer(c.dequeueInputBuffer(0), 0, 8, 0, 0);
        IndexedPredicate b = d.dequeueOutputBuffer(i, 0);
        assertSame(kotlin.Unit.INSTANCE, b.invoke());
        assertEquals(0, d.getPendingBuffers());
        // pendingBuffers goes from 0 to 1 on dequeue and back to 0 when the returned
        // IndexedPredicate is invoked; afterChange logs the name, the old value and the new value.
        assertEquals(List.of("pendingBuffers01", "pendingBuffers10"), log);
    }
}

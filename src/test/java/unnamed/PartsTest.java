/*
 * Covers small helpers: TrackTotals values taken from TrackStats by kind, InsetsCompat reading
 * gesture and tappable insets from platform WindowInsets, DecoratedSink unwrapping,
 * IndexedPredicate's index rule, and TrackOutput calls that end in the overridden methods.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsets.Type;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    @Test
    public void trackTotalsSumSizesOrDivideDuration() {
        List s = new ArrayList();
        // Five samples with i = 1, 2, 4, 8, 16 and sizes of 100 times i; video and audio get the
        // same list.
        for (int i = 1; i <= 16; i *= 2) s.add(new SampleSize(i, 100 * i));
        // The filter admits only video, so every audio value is expected to be 0.
        TrackStats st = new TrackStats(new TrackStats.Filter(t -> t == MediaType.VIDEO), new MediaPair(s, s),
                new MediaPair(2, 2), new MediaPair(90000L, 5L), new MediaPair(1000L, 0L));
        assertEquals(2803L, new TrackTotals(st, 0).getVideoValue());
        assertEquals(0L, new TrackTotals(st, 0).getAudioValue());
        List l = new ArrayList();
        new TrackTotals(st, 1).forEach(l::add);
        new TrackTotals(st, 2).forEach(l::add);
        // forEach yields the video value and then the audio one: longs for kind 1, doubles for
        // kind 2, where 90.0 equals 90000 over 1000.
        assertEquals(List.of(7L, 0L, 90.0, 0.0), l);
    }

    @Test
    public void api29InsetsComeFromPlatformOnce() {
        InsetsCompat c = new InsetsCompat(new WindowInsets.Builder()
                .setInsets(Type.systemGestures(), Insets.of(1, 2, 3, 4))
                .setInsets(Type.mandatorySystemGestures(), Insets.of(5, 6, 7, 8))
                .setInsets(Type.tappableElement(), Insets.of(9, 10, 11, 12)).build());
        EdgeInsets g = c.getSystemGestureInsets(), m = c.getMandatorySystemGestureInsets(), t = c.getTappableElementInsets();
        assertEquals("1 2 3 4 5 9", g.left + " " + g.top + " " + g.right + " " + g.bottom + " " + m.left + " " + t.left);
        // Later calls return the same objects, so the insets are converted once and kept.
        assertSame(g, c.getSystemGestureInsets());
        assertSame(m, c.getMandatorySystemGestureInsets());
        assertSame(t, c.getTappableElementInsets());
    }

    @Test
    public void decoratedSinkUnwraps() {
        Sink s = new Sink() {};
        // Wrapping a DecoratedSink gives one whose inner is the innermost sink, so wrappers don't
        // nest.
        assertSame(s, new DecoratedSink(new DecoratedSink(s, new SinkConfig()), null).inner);
    }

    @Test
    public void indexedPredicateBeforeLast() {
        List l = List.of(1, 2, 3);
        // Only an index before the last one is true: 1 of 3 gives true, 2 of 3 gives false, and an
        // empty list gives false.
        assertEquals(true, new IndexedPredicate(1, l).invoke());
        assertEquals(false, new IndexedPredicate(2, l).invoke());
        assertEquals(false, new IndexedPredicate(0, List.of()).invoke());
    }

    @Test
    public void trackOutputDefaultsForward() {
        StringBuilder l = new StringBuilder();
        TrackOutput v = new TrackOutput() {
            public void format(TrackFormat f) {}
            public int sampleData(DataReader in, int n, boolean end) {
                l.append("in" + n + end);
                return n + 1;
            }
            public void sampleData(SampleData d, int n, int off) {
                l.append(" data" + n + off);
            }
            public void sampleMetadata(long t, int f, int n, int off, CryptoData c) {}
        };
        assertEquals(8, v.g(null, 7, true));
        v.sampleData(5, null);
        v.e(1);
        // The log holds only what the overridden methods appended: in7true from the reader
        // overload, then data50 with n 5 and offset 0.
        assertEquals("in7true data50", l.toString());
    }
}

/*
 * Answers per-media-type values from a TrackStats source: getVideoTotal and getAudioTotal call
 * compute directly, while the value getters and iterator hand this object to MediaStatsHelper.
 * compute returns a Long sum of sample sizes for kinds 0 and 1 and a Double ratio otherwise, so
 * callers must unbox by kind. accepts admits any non-null type.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/**
 * Per-media-type value selected by {@link #kind}: kinds 0 and 1 sum sample sizes against the
 * source's limit, any other kind divides the source's duration by its timescale.
 */
public final class TrackTotals implements MediaStatsProvider {

    public final int kind;
    public final TrackStats source;

    public TrackTotals(final TrackStats source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object getVideoValue() {
        return MediaStatsHelper.get(this, MediaType.VIDEO);
    }

    @Override
    public final Object getAudioValue() {
        return MediaStatsHelper.get(this, MediaType.AUDIO);
    }

    public Object getVideoTotal() {
        return compute(MediaType.VIDEO);
    }

    public Object getAudioTotal() {
        return compute(MediaType.AUDIO);
    }

    @Override
    public final Iterator iterator() {
        return MediaStatsHelper.iterator(this);
    }

    @Override
    public final boolean accepts(final MediaType type) {
        type.getClass();
        return true;
    }

    @Override
    public final Object compute(final MediaType type) {
        int index = 0;
        long totalSize = 0L;
        switch (kind) {
            case 0:
                type.getClass();
                // A type rejected by the source's filter yields 0L without reading sizes or limit.
                if (source.filter.predicate.accepts(type)) {
                    final Iterable samples = (Iterable) source.sizes.compute(type);
                    final int breakCount = ((Number) source.limit.compute(type)).intValue();
                    for (Object element : samples) {
                        final int next = index + 1;
                        // index turns negative only after int overflow past Integer.MAX_VALUE
                        // samples; throwIndexOverflow throws, so throw null is never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        final SampleSize sample = (SampleSize) element;
                        // With breakCount 2 and three samples of leading 10 and trailing 4,
                        // indexes 0 and 1 add 10 each and index 2 adds 4, totalling 24.
                        totalSize += (index < breakCount) ? sample.leadingSize() : sample.trailingSize();
                        index = next;
                    }
                }
                return totalSize;

            case 1:
                type.getClass();
                if (source.filter.predicate.accepts(type)) {
                    final Iterable samples = (Iterable) source.sizes.compute(type);
                    final int breakCount = ((Number) source.limit.compute(type)).intValue();
                    for (Object element : samples) {
                        final int next = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        final SampleSize sample = (SampleSize) element;
                        // The bound is inclusive, unlike kind 0: breakCount 2 over four samples of
                        // leading 10 adds indexes 0, 1 and 2 for 30, and later samples add
                        // nothing.
                        if (index <= breakCount) {
                            totalSize = sample.leadingSize() + totalSize;
                        }
                        index = next;
                    }
                }
                return totalSize;

            default:
                type.getClass();
                final long duration = ((Number) source.duration.compute(type)).longValue();
                final long timescale = ((Number) source.timescale.compute(type)).longValue();
                // Both values are longs converted to double before dividing, so duration 45000 at
                // timescale 30000 gives 1.5; a zero timescale gives 0.0 instead of dividing.
                return timescale == 0L ? 0.0 : (double) duration / timescale;
        }
    }
}

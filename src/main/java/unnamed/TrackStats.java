/*
 * Stores one track's filter and four MediaStatsProvider references, all final and kept as given
 * with no null check. The Filter's predicate picks which media types' sizes count toward the sum.
 */
package unnamed;

/** A track's data per media type: sample sizes, the sizes' limit, duration and timescale. */
public final class TrackStats {
    public final Filter filter;
    public final MediaStatsProvider sizes;
    public final MediaStatsProvider limit;
    public final MediaStatsProvider duration;
    public final MediaStatsProvider timescale;

    public TrackStats(Filter filter, MediaStatsProvider sizes, MediaStatsProvider limit,
                      MediaStatsProvider duration, MediaStatsProvider timescale) {
        this.filter = filter;
        this.sizes = sizes;
        this.limit = limit;
        this.duration = duration;
        this.timescale = timescale;
    }

    /** Holds the predicate that picks the types whose sizes are summed. */
    public static final class Filter {
        public final MediaTypeFilter predicate;

        public Filter(MediaTypeFilter predicate) {
            this.predicate = predicate;
        }
    }
}

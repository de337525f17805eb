/*
 * Both period ids start null until assigned elsewhere.
 */
package unnamed;

public class QueueTracker {
    public PeriodId playingPeriodId, readingPeriodId;
}

/*
 * Maps period ids to EventTime values and passes events to its ListenerSet; readingEventTime reads
 * queueTracker.readingPeriodId at call time, which stays null until assigned.
 */
package unnamed;

public class AnalyticsCollector {
    public final QueueTracker queueTracker = new QueueTracker();
    public final ListenerSet listeners = new ListenerSet();

    /** The event time of the period being read. */
    public EventTime readingEventTime() {
        return eventTimeFor(queueTracker.readingPeriodId);
    }

    public EventTime eventTimeFor(PeriodId id) {
        return new EventTime(id);
    }

    public void sendEvent(EventTime time, int eventId, Object event) {
        listeners.send(time, eventId, event);
    }
}

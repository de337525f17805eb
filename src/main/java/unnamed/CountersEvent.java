/*
 * Bundles an event time, decoder counters and an int kind into one immutable event object.
 */
package unnamed;

public class CountersEvent {
    public final EventTime eventTime;
    public final DecoderCounters counters;
    public final int kind;

    public CountersEvent(EventTime eventTime, DecoderCounters counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }
}

/*
 * Pins an event to a period id, fixed at construction.
 */
package unnamed;

public class EventTime {
    public final PeriodId periodId;

    public EventTime(PeriodId periodId) {
        this.periodId = periodId;
    }
}

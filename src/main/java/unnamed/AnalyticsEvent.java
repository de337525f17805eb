/*
 * An analytics event reduced to one int kind, fixed at construction.
 */
package unnamed;

public class AnalyticsEvent {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }
}

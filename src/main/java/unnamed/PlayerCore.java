/*
 * Shared player state: current video size and format, one direct listener and two separate
 * listener sets.
 */
package unnamed;

public class PlayerCore {
    public VideoSize videoSize;
    public TrackFormat videoFormat;
    public EventListener eventListener;
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
    public final ListenerSet listeners = new ListenerSet();
}

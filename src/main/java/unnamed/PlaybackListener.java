/*
 * trackTimings arrives as a FrozenList, so listeners cannot change it.
 */
package unnamed;

/** Told when PLAY succeeds: the start position and the RTP-Info timings (TrackTiming). */
public interface PlaybackListener {
    void onPlaybackStarted(long startUs, FrozenList trackTimings);
}

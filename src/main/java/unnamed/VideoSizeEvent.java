/*
 * Wraps a single VideoSize, set once in the constructor.
 */
package unnamed;

public class VideoSizeEvent {
    public final VideoSize videoSize;

    public VideoSizeEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }
}

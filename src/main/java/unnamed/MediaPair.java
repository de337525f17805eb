/*
 * A fixed pair that accepts every MediaType, so compute and iteration always produce both values,
 * video then audio by enum order; any type other than VIDEO computes the audio value.
 */
package unnamed;

import java.util.Iterator;

/** One value for video and one for audio; both types are accepted. */
public final class MediaPair implements MediaStatsProvider {
    public final Object video;
    public final Object audio;

    public MediaPair(Object video, Object audio) {
        this.video = video;
        this.audio = audio;
    }

    @Override
    public Object getVideoValue() {
        return video;
    }

    @Override
    public Object getAudioValue() {
        return audio;
    }

    @Override
    public boolean accepts(MediaType type) {
        return true;
    }

    @Override
    public Object compute(MediaType type) {
        return type == MediaType.VIDEO ? video : audio;
    }

    @Override
    public Iterator iterator() {
        return MediaStatsHelper.iterator(this);
    }
}

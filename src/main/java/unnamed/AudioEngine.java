/*
 * Holds loaded sample buffers by name and three concurrent queues that callers fill and the mixer
 * thread drains; ready and running are volatile so writes from the UI thread are seen by that
 * thread. start sets running first, opens a 48 kHz mono 16-bit streaming AudioTrack and hands it
 * to a new "UiSoundPlayer" thread.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The UI sound player: loaded 48 kHz samples by name and the queues the mixer thread reads. */
public final class AudioEngine {
    public final ConcurrentHashMap buffers = new ConcurrentHashMap();
    public volatile boolean ready;
    public volatile boolean running;
    /** Sounds queued by play and not yet taken by the mixer. */
    public final ConcurrentLinkedQueue pendingSounds = new ConcurrentLinkedQueue();
    /** Fade-out requests: sound name and fade length in samples. */
    public final ConcurrentLinkedQueue fadeRequests = new ConcurrentLinkedQueue();
    /** Loops parked when the mixer stopped; the next start resumes them. */
    public final ConcurrentLinkedQueue pausedLoops = new ConcurrentLinkedQueue();

    public final void start() {
        running = true;
        // The buffer is at least 960 bytes, which is 480 16-bit samples or 10 ms at 48 kHz.
        int size = AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 48000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 960), AudioTrack.MODE_STREAM);
        new Thread(new AudioMixerRunnable(5, this, track), "UiSoundPlayer").start();
    }
}

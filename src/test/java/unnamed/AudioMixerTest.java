/*
 * Runs the mixer loop synchronously on the test thread with a RecordingTrack, then checks the
 * written samples. The tests cover fades, clamping, the end of one-shots, loop wrapping, parking
 * on stop and stopping on a failed write.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mixer's rules through kind 5, with a track that records what is written. */
@RunWith(RobolectricTestRunner.class)
public class AudioMixerTest {
    /** Keeps the written samples and stops the engine once its buffer is full. */
    static class RecordingTrack extends AudioTrack {
        final AudioEngine engine;
        final short[] out;
        int written;
        /**
         * What write returns: 240 reports a full block written, and one test sets -1 to make the
         * write fail.
         */
        int result = 240;

        RecordingTrack(AudioEngine engine, int blocks) {
            super(AudioManager.STREAM_MUSIC, 48000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 960, AudioTrack.MODE_STREAM);
            this.engine = engine;
            // Room for the given number of blocks of 240 samples each, so mix(engine, 3, ...)
            // records 720 samples.
            this.out = new short[blocks * 240];
        }

        @Override
        public int write(short[] data, int offset, int size) {
            System.arraycopy(data, offset, out, written, size);
            written += size;
            // running turns false once out is full, which ends the mixer loop after the last
            // block.
            engine.running = written < out.length;
            return result;
        }
    }

    static short[] constant(int value, int length) {
        short[] samples = new short[length];
        Arrays.fill(samples, (short) value);
        return samples;
    }

    static short[] mix(AudioEngine engine, int blocks, ActiveSound... sounds) {
        RecordingTrack track = new RecordingTrack(engine, blocks);
        // The sounds are queued and running is set before the runnable starts, so the loop picks
        // them up on its first pass.
        engine.pendingSounds.addAll(Arrays.asList(sounds));
        engine.running = true;
        new AudioMixerRunnable(5, engine, track).run();
        return track.out;
    }

    static short[] fadeOut(boolean looping) {
        AudioEngine engine = new AudioEngine();
        // The fade request is queued first, so the 480-sample fade-out starts at sample 0.
        engine.fadeRequests.add(new SoundCommand("a", 480));
        return mix(engine, 3, new ActiveSound("a", constant(10000, 960), 1f, looping, 0));
    }

    @Test
    public void fadeCurves() {
        // Fade-in over 480 samples follows 3t²−2t³: at sample 120, t is 0.25 and the gain 0.15625,
        // so 10000 gives 1562 after truncation.
        short[] out = mix(new AudioEngine(), 3, new ActiveSound("a", constant(10000, 960), 1f, false, 480));
        // smoothstep fade-in: 0.15625 at a quarter, 0.5 at half, full after it
        assertEquals(Arrays.asList(0, 1562, 5000, 10000), Arrays.asList((int) out[0], (int) out[120], (int) out[240], (int) out[600]));
        // fade-out over 480 samples: at 120 remaining a loop has 0.15625, a one-shot 0.25; then silence
        short[] loop = fadeOut(true), oneShot = fadeOut(false);
        assertEquals(Arrays.asList(10000, 1562, 0, 2500, 0),
                Arrays.asList((int) loop[0], (int) loop[360], (int) loop[480], (int) oneShot[360], (int) oneShot[500]));
    }

    @Test
    public void mixingClampsEndsOneShotsAndWrapsLoops() {
        short[] loud = new short[480];
        Arrays.fill(loud, 0, 240, (short) 30000);
        Arrays.fill(loud, 240, 480, (short) -30000);
        // Two one-shots at 30000 sum to 60000, which clamps to 32767, and at -30000 to -32768;
        // after 480 samples both end and the output is 0.
        short[] out = mix(new AudioEngine(), 3, new ActiveSound("a", loud, 1f, false, 0), new ActiveSound("b", loud, 1f, false, 0));
        assertEquals(Arrays.asList(32767, -32768, 0), Arrays.asList((int) out[0], (int) out[300], (int) out[500]));
        short[] ramp = {1, 2, 3};
        out = mix(new AudioEngine(), 1, new ActiveSound("r", ramp, 2f, true, 0));
        // Gain 2 over {1, 2, 3}: out[2] is 6, out[3] wraps back to 2, and out[238] is ramp[238 %
        // 3] times 2, which is 4.
        assertEquals(Arrays.asList(2, 6, 2, 4), Arrays.asList((int) out[0], (int) out[2], (int) out[3], (int) out[238]));
    }

    @Test
    public void stopParksLoopsAndResumesThemWhereTheyWere() {
        AudioEngine engine = new AudioEngine();
        short[] ramp = new short[1000];
        for (int i = 0; i < ramp.length; i++) {
            ramp[i] = (short) (i * 30);
        }
        mix(engine, 1, new ActiveSound("l", ramp, 1f, true, 0), new ActiveSound("o", ramp, 1f, false, 0));
        assertFalse(engine.running);
        ActiveSound parked = (ActiveSound) engine.pausedLoops.peek();
        // After one block, the loop is parked at position 240 and the one-shot is dropped.
        assertEquals(Arrays.asList(1, "l", 240), Arrays.asList(engine.pausedLoops.size(), parked.name, parked.position));
        // resumed with a one-second fade-in, from the parked position
        short[] out = mix(engine, 201);
        assertEquals(0, out[0]);
        // 201 blocks are 48240 samples; out[48000] lies past the one-second fade-in and reads
        // ramp[240].
        assertEquals(ramp[(240 + 48000) % 1000], out[48000]);
    }

    @Test
    public void writeFailureEndsTheMixer() {
        AudioEngine engine = new AudioEngine();
        RecordingTrack track = new RecordingTrack(engine, 4);
        track.result = -1;
        engine.pendingSounds.add(new ActiveSound("l", constant(1, 100), 1f, true, 0));
        engine.running = true;
        // write returns -1 on the first block, so the mixer stops after 240 samples and parks the
        // loop.
        new AudioMixerRunnable(5, engine, track).run();
        assertEquals(240, track.written);
        assertFalse(engine.running);
        assertEquals(1, engine.pausedLoops.size());
    }
}

/*
 * Each test launches a fresh MainActivity and drives its audio engine through the ui_sound and
 * ui_sound/silent channels. It checks results by reading the engine's queues and flags directly.
 * The mixer runs on its own thread, so the checks wait for it through await.
 */
package com.butterfly.butterfly_gamelife;

import static org.junit.Assert.*;

import android.content.Context;
import android.media.AudioManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActiveSound;
import unnamed.AudioEngine;
import unnamed.SoundCommand;
import unnamed.MethodReply;

/** The sound calls as the Dart side makes them: through MainActivity's channels. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController controller;
    MainActivity activity;
    AudioEngine engine;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = (MainActivity) controller.get();
        engine = activity.audioEngine;
    }

    /**
     * Clearing running lets any mixer thread from the test end, since the next test builds a new
     * engine.
     */
    @After
    public void stopMixer() {
        engine.running = false;
    }

    MethodReply call(String channel, String method, Object... keysAndValues) {
        HashMap arguments = new HashMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return activity.flutterEngine.invoke(channel, method, arguments);
    }

    /**
     * Polls up to 1000 times, every 5 ms, about five seconds in all, then asserts, so a condition
     * that is never met fails the test.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    void loadAndPlay(boolean loop) throws InterruptedException {
        // 2002 bytes are 1001 16-bit samples; once pendingSounds is empty, the mixer has taken the
        // sound.
        call("ui_sound", "load", "name", "a", "pcm", new byte[2002], "sampleRate", 48000);
        call("ui_sound", "play", "name", "a", "loop", loop);
        await(() -> engine.pendingSounds.isEmpty());
    }

    @Test
    public void loadStoresOnly48kHz() {
        // Little-endian pairs: (1, 0) gives 1 and (-1, 127) gives 32767, and the odd fifth byte is
        // dropped.
        assertEquals(true, call("ui_sound", "load", "name", "a", "pcm", new byte[] {1, 0, -1, 127, 9}, "sampleRate", 48000).value);
        assertArrayEquals(new short[] {1, 32767}, (short[]) engine.buffers.get("a"));
        // A 44100 Hz load answers false and stores nothing.
        assertEquals(false, call("ui_sound", "load", "name", "b", "pcm", new byte[4], "sampleRate", 44100).value);
        assertFalse(engine.buffers.containsKey("b"));
    }

    @Test
    public void playQueuesAndStartsTheMixer() throws InterruptedException {
        MethodReply unknown = call("ui_sound", "play", "name", "none");
        // An unknown name still answers, with null, and does not start the mixer.
        assertTrue(unknown.answered && unknown.value == null && !engine.running);
        loadAndPlay(false);
        assertTrue(engine.running);
        controller.pause();
        await(() -> !engine.running);
        // After pause, a play answers null and queues nothing, and the mixer stays stopped.
        MethodReply paused = call("ui_sound", "play", "name", "a");
        assertTrue(paused.answered && paused.value == null);
        assertTrue(engine.pendingSounds.isEmpty() && !engine.running);
    }

    @Test
    public void stopFadesAndDropsWaitingSounds() throws InterruptedException {
        call("ui_sound", "load", "name", "a", "pcm", new byte[2000], "sampleRate", 48000);
        engine.running = true; // no mixer thread: the sound stays waiting
        call("ui_sound", "play", "name", "a");
        // Both stops drop the waiting sound from pendingSounds, and each queues one fade request.
        assertTrue(call("ui_sound", "stop", "names", Arrays.asList("a")).answered);
        call("ui_sound", "stop", "names", Arrays.asList("a"), "fadeMs", 100);
        assertTrue(engine.pendingSounds.isEmpty());
        SoundCommand first = (SoundCommand) engine.fadeRequests.poll();
        // The default fade of 960 samples is 20 ms at 48 kHz; fadeMs 100 gives 4800.
        assertEquals(Arrays.asList("a", 960, "a", 4800),
                Arrays.asList(first.first, first.second, "a", ((SoundCommand) engine.fadeRequests.poll()).second));
    }

    @Test
    public void stoppedLoopIsNotParked() throws InterruptedException {
        loadAndPlay(true);
        call("ui_sound", "stop", "names", Arrays.asList("a"));
        // Waits until the mixer has taken the stop, so the pause that follows finds no loop to
        // park.
        await(() -> engine.fadeRequests.isEmpty());
        controller.pause();
        await(() -> !engine.running);
        assertTrue(engine.pausedLoops.isEmpty());
    }

    @Test
    public void isSilentUnlessRingerIsNormal() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate counts as silent; normal is the mode checked as not silent.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertEquals(true, call("ui_sound/silent", "isSilent").value);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(false, call("ui_sound/silent", "isSilent").value);
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        // Each channel answers notImplemented for the other channel's method.
        assertTrue(call("ui_sound", "isSilent").notImplemented);
        assertTrue(call("ui_sound/silent", "load").notImplemented);
    }

    @Test
    public void pauseParksLoopsAndResumeRestartsThem() throws InterruptedException {
        loadAndPlay(true);
        controller.pause();
        // Pause stops the mixer and parks the playing loop by name; resume restarts the mixer at
        // once, and the mixer takes the parked loop back.
        await(() -> !engine.running && !engine.pausedLoops.isEmpty());
        assertEquals("a", ((ActiveSound) engine.pausedLoops.peek()).name);
        controller.resume();
        assertTrue(engine.running);
        await(() -> engine.pausedLoops.isEmpty());
    }
}
